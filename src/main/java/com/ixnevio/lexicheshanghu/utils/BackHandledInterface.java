/*
 * Declares one method, taking the fragment that is to be handed the back key.
 */
package com.ixnevio.lexicheshanghu.utils;

/** The activity hosting BackHandledFragments: told which one gets the back key first. */
public interface BackHandledInterface {
	void setBackHandledFragment(BackHandledFragment selectedFragment);
}
