/*
 * Applies a model choice in Huiyuan_addmember; the item's tag indexes modelList, the list
 * CarsLoadCallback filled.
 */
package com.ixnevio.lexicheshanghu.tab04;

import android.view.View;
import android.widget.TextView;

import com.ixnevio.lexicheshanghu.bean.CarBrand;

/** A model picked in the pop-up: it shows, becomes the member's car, and the pop-up closes. */
class ModelItemListener implements View.OnClickListener {
	private final Huiyuan_addmember activity;
	private final TextView item;

	ModelItemListener(Huiyuan_addmember activity, TextView item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		CarBrand model = (CarBrand) activity.modelList.get((Integer) item.getTag());
		activity.tvModel.setText(model.getModelName());
		// Overwrites the brand's id in carId, so when both are picked the model's id is the one
		// that stays.
		activity.carId = model.getId();
		// Closes the pop-up through the activity's own onClick for tvModel, as a tap on the field
		// would.
		activity.onClick(activity.tvModel);
	}
}
