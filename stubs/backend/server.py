#!/usr/bin/env python3
# A stand-in for the app's backend, which cannot be had. The app calls hard-coded *.example hosts;
# the hosts file beside this maps them all to 127.0.0.1, and this one program answers them on
# port 80 and, with TLS (tls/cert.pem, tls/key.pem from make-cert), on 443, ignoring the host name.
# State lives in memory, seeded from data.json (reloaded at start and on /stub/reset). Every reply
# is computed from that state and the request. /stub/... calls stand in for the back office and
# outside services (quotes, SMS codes) and a dropped network; only tests use them. Python 3
# standard library only.
import base64, hashlib, html, json, mimetypes, os, random, re, ssl, sys, threading, time
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlencode, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
LOCK = threading.Lock()
CHINA_TZ = timezone(timedelta(hours=8))  # the shops' dates and times
ROUTES = {}  # "module/action" (lower case) or "/stub/name" -> handler(req) -> dict or (status, dict)
S = {}       # the state


def reset():
    with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
        seed = json.load(f)
    S.clear()
    S.update(seed, uploads={}, safes=[], applications=[], feedback=[], codes={}, failing=set(), plain=[])


def route(*keys):
    def deco(fn):
        for k in keys:
            ROUTES[k] = fn
        return fn
    return deco


class Req:
    def __init__(self, params, host):
        self.p, self.host = params, host

    def get(self, k):
        return (self.p.get(k) or '').strip()

    def url(self, name):  # an upload name as an absolute URL
        return 'http://%s/uploads/%s' % (self.host, name) if name else ''


def ok(data, message='ok'):
    return {'code': '200', 'message': message, 'data': data}


def done(message):  # a success without data
    return {'code': '200', 'message': message}


def fail(message):
    return {'code': '400', 'message': message}


def find(kind, key):  # the item of S[kind] whose id is key, or None
    return next((x for x in S[kind] if key and x['id'] == key), None)


def shop(gid):
    return find('shops', gid)


def pick(items, index):  # items[index] for a string index, or None
    try:
        i = int(index)
    except (TypeError, ValueError):
        return None
    return items[i] if 0 <= i < len(items) else None


def number(x):  # 1500.0 -> "1500", 12.5 -> "12.5"
    return ('%.2f' % x).rstrip('0').rstrip('.')


def save_upload(b64, prefix, ext):  # stores a base64 picture, returns its upload name
    s = re.sub(r'\s', '', b64.replace(' ', '+')).replace('-', '+').replace('_', '/')
    data = base64.b64decode(s + '=' * (-len(s) % 4), validate=True)
    name = '%s_%d%s' % (prefix, len(S['uploads']) + 1, ext)
    S['uploads'][name] = data
    return name


# ---- the app's routes ----

@route('shoplogin/login')
def login(r):
    a = next((s for s in S['shops'] if r.get('name') and s['name'] == r.get('name')
              and s['passwd'] == r.get('passwd')), None)
    if not a:
        return fail('用户名或密码错误')
    return ok({'ID': a['id'], 'company': a['company'], 'avatar': r.url(a['avatar'])}, '登录成功')


@route('shoppublic/applycar')
def apply_car(r):
    keys = ('province', 'citys', 'title', 'name', 'phone')
    if not all(r.get(k) for k in keys):
        return fail('请填写完整的申请信息')
    S['applications'].append({k: r.get(k) for k in keys})
    return done('申请已提交，请等待审核')


SAFE_KEYS = ('phone', 'plate_number', 'xsznumber', 'sanzexian', 'sijixian', 'chengkexian',
             'cheliangxian', 'daoqiangxian', 'bolixian', 'sheshuixian', 'huahenxian', 'ziranxian')


@route('shopsafe/addappsafe')
def add_app_safe(r):  # this reply says "msg", not "message"
    if not shop(r.get('gid')):
        return {'code': '400', 'msg': '商户不存在'}
    if not r.get('phone') or not r.get('plate_number'):
        return {'code': '400', 'msg': '请填写手机号和车牌号'}
    rec = {k: r.get(k) for k in SAFE_KEYS}
    if r.get('bl') != '1':
        rec['bolixian'] = '0'
    if r.get('hh') != '1':
        rec['huahenxian'] = '0'
    prov = pick(S['provinces'], r.get('province'))
    city = prov and pick(prov['cities'], r.get('city'))
    pic = ''
    if r.get('file'):
        try:
            pic = save_upload(r.get('file'), 'safe', '.jpg')
        except ValueError:
            return {'code': '400', 'msg': '图片格式错误'}
    rec.update(id=str(len(S['safes']) + 1), gid=r.get('gid'), state='1', baojia='', pic=pic,
               province=prov['name'] if prov else '', city=city['name'] if city else '')
    S['safes'].append(rec)
    return {'code': '200', 'msg': '提交成功'}


@route('shopsafe/getsafeinfo')
def get_safe_info(r):
    keys = SAFE_KEYS + ('id', 'state', 'baojia')
    return ok([dict({k: s.get(k) or '' for k in keys}, xingshi=r.url(s['pic']))
               for s in S['safes'] if s['gid'] == r.get('gid')])


@route('safe/getcity')
def get_city(r):
    prov = pick(S['provinces'], r.get('province'))
    return ok([{'id': c['id'], 'name': c['name']} for c in prov['cities']] if prov else [])


@route('shopclub/index')
def club(r):
    return ok([dict(a, pic=r.url(a['pic']), slpic=r.url(a['slpic']), url='http://%s%s' % (r.host, a['url']))
               for a in S['club']])


@route('shopindex/index')
def shop_index(r):
    s = shop(r.get('gid'))
    if not s:
        return fail('商户不存在')
    mine = [x for x in S['safes'] if x['gid'] == s['id']]
    quoted = [x for x in mine if x['state'] == '2']
    total = 0.0
    for x in quoted:
        try:
            total += float(x['baojia'])
        except ValueError:
            pass
    return ok({'xunjia': str(len(mine)), 'shangchuan': str(sum(1 for x in mine if x['pic'])),
               'chengjiaoliang': str(len(quoted)), 'chengjiaoe': number(total),
               'dianjia': s['company'], 'zhifu': r.url('qr_%s.png' % s['id'])})


@route('shoplogin/sendcode')
def send_code(r):  # the SMS is an outside service; /stub/smscode reads the code it would send
    phone = r.get('phone')
    if not phone or not any(s['phone'] == phone for s in S['shops']):
        return fail('该手机号未注册')
    S['codes'][phone] = '%06d' % random.randrange(1000000)
    return done('验证码已发送')


@route('shoplogin/changepsw')
def change_psw(r):
    phone, code = r.get('phone'), r.get('code')
    if not code or S['codes'].get(phone) != code:
        return fail('验证码错误')
    if not r.get('passwd'):
        return fail('请输入新密码')
    del S['codes'][phone]
    for s in S['shops']:
        if s['phone'] == phone:
            s['passwd'] = r.get('passwd')
    return done('密码修改成功')


@route('shoppublic/feedback')
def feedback(r):
    if not r.get('content'):
        return fail('请填写反馈内容')
    S['feedback'].append({k: r.get(k) for k in ('gid', 'content', 'phone')})
    return done('感谢您的反馈')


# ---- staff (tab03): positions, members, leave records ----

STAFF_KEYS = ('staffname', 'sex', 'phone', 'positionid', 'workstate', 'basewag', 'education', 'address')


def day_seconds(day):  # "2015-06-01" -> Unix seconds of its midnight in China time, as the backend keeps dates
    return str(int(datetime.strptime(day, '%Y-%m-%d').replace(tzinfo=CHINA_TZ).timestamp()))


def member(r, key):  # the shop's staff member whose id the request gives under key
    return next((m for m in S['staff_members'] if m['id'] == r.get(key) and m['groupid'] == r.get('groupid')), None)


def staff_fields(r, m):  # fills m from an add_staff/edit_staff request; returns why not, or None
    if not all(r.get(k) for k in ('staffname', 'sex', 'phone', 'positionid', 'basewag', 'entrytime')):
        return '请把员工姓名，员工性别，联系电话，工作职位，基本工资,入职时间等信息填写完整'
    if not any(p['id'] == r.get('positionid') and p['groupid'] == r.get('groupid') for p in S['staff_positions']):
        return '职位不存在'
    try:
        m['entrytime'] = day_seconds(r.get('entrytime'))
        if r.get('sftaff_mic'):  # an edit without a new photo keeps the old one
            m['pic'] = save_upload(r.get('sftaff_mic'), 'staff', '.jpg')
    except ValueError:
        return '入职时间或照片格式错误'
    m.update({k: r.get(k) for k in STAFF_KEYS})


@route('staff/position_select')
def position_select(r):
    if not shop(r.get('groupid')):
        return fail('商户不存在')
    return ok([{'id': p['id'], 'name': p['name']} for p in S['staff_positions'] if p['groupid'] == r.get('groupid')])


@route('staff/position_add')
def position_add(r):
    if not shop(r.get('groupid')):
        return fail('商户不存在')
    if not r.get('name'):
        return fail('请输入职位名称')
    S['staff_positions'].append({'id': str(len(S['staff_positions']) + 1), 'groupid': r.get('groupid'),
                                 'name': r.get('name')})
    return done('职位已添加')


@route('staff/slelct_staff')
def select_staff(r):
    if not shop(r.get('groupid')):
        return fail('商户不存在')
    names = {p['id']: p['name'] for p in S['staff_positions']}
    return ok([dict({k: m[k] for k in STAFF_KEYS + ('id', 'entrytime')}, positionname=names.get(m['positionid'], ''),
                    sftaff_mic=r.url(m['pic'])) for m in S['staff_members'] if m['groupid'] == r.get('groupid')])


@route('staff/add_staff')
def add_staff(r):
    if not shop(r.get('groupid')):
        return fail('商户不存在')
    m = {'id': str(len(S['staff_members']) + 1), 'groupid': r.get('groupid'), 'pic': ''}
    why = staff_fields(r, m)
    if why:
        return fail(why)
    S['staff_members'].append(m)
    return done('员工已添加')


@route('staff/edit_staff')
def edit_staff(r):
    m = member(r, 'id')
    if not m:
        return fail('员工不存在')
    changed = dict(m)
    why = staff_fields(r, changed)
    if why:
        return fail(why)
    m.update(changed)
    return done('员工信息已修改')


@route('staff/leave_add')
def leave_add(r):
    if not member(r, 'staffid'):
        return fail('员工不存在')
    if not all(r.get(k) for k in ('day', 'content', 'start', 'end')):
        return fail('请把请假信息填写完整')
    try:
        start, end = day_seconds(r.get('start')), day_seconds(r.get('end'))
    except ValueError:
        return fail('日期格式错误')
    S['staff_leaves'].append({'groupid': r.get('groupid'), 'staffid': r.get('staffid'), 'type': r.get('type'),
                              'day': r.get('day'), 'content': r.get('content'), 'start': start, 'end': end})
    return done('请假记录已添加')


@route('staff/select_level')
def select_level(r):
    if not shop(r.get('groupid')):
        return fail('商户不存在')
    names = {m['id']: m['staffname'] for m in S['staff_members']}
    return ok([dict({k: v for k, v in l.items() if k != 'groupid'}, staffname=names.get(l['staffid'], ''))
               for l in S['staff_leaves'] if l['groupid'] == r.get('groupid')])
# ---- the employee's add-insurance flow ----

AI_COVERS = ('qiangzhixian', 'chechuanxian', 'sanzexian', 'sijixian', 'chengkexian', 'cheliangxian',
             'daoqiangxian', 'bolixian', 'huahenxian', 'sheshuixian', 'ziranxian')


@route('citys/citysapi')
def citys_api(r):  # type=next: the regions under id; id 0 gives the provinces with their cities
    if r.get('type') == 'last':  # the city id names, with its province
        pc = next(((p, c) for p in S['provinces'] for c in p['cities'] if c['id'] == r.get('id')), None)
        return ok({'id': pc[1]['id'], 'name': pc[1]['name'], 'province': pc[0]['name']}) if pc else fail('城市不存在')
    if r.get('type') != 'next':
        return fail('不支持的查询类型')
    if r.get('id') == '0':
        return ok(S['provinces'])
    prov = find('provinces', r.get('id'))
    return ok([dict(c, cities=[]) for c in prov['cities']] if prov else [])


@route('safes/addsafe')
def add_safe(r):  # type=first opens a shop's (identity 1) or employee's (2) request; type=again completes it
    if r.get('type') == 'first':
        who = r.get('identity_id')
        if not who or r.get('identity') not in ('1', '2') or r.get('identity') == '1' and not shop(who):
            return fail('身份信息错误')
        if not r.get('phone') or not r.get('plate_number'):
            return fail('请填写手机号和车牌号')
        if not any(c['id'] == r.get('cityid') for p in S['provinces'] for c in p['cities']):
            return fail('请选择承保城市')
        rec = {k: r.get(k) for k in ('identity', 'identity_id', 'phone', 'plate_number', 'cityid', 'ccprice',
                                     'jqprice')}
        rec.update(id=str(len(S['addsafes']) + 1), state='1')
        S['addsafes'].append(rec)
        companies = [{'name': n} for n in S['insurance_companies']]
        return ok({'id': rec['id'], 'insurancecom': companies}, '提交成功')
    if r.get('type') != 'again':
        return fail('不支持的提交类型')
    rec = find('addsafes', r.get('id'))
    if not rec:
        return fail('保单不存在')
    names = [n for n in r.get('insurancecom').split(',') if n]
    if not names or any(n not in S['insurance_companies'] for n in names):
        return fail('请选择保险公司')
    if not r.get('xingshi') or not (r.get('id_card') or r.get('jiashi')):
        return fail('请上传证件照片')
    try:
        pics = {k: save_upload(r.get(k), 'addsafe', '.jpg') for k in ('xingshi', 'id_card', 'jiashi')
                if r.get(k)}
    except ValueError:
        return fail('图片格式错误')
    rec.update({k: r.get(k) for k in AI_COVERS}, insurancecom=names, toubao_type=r.get('toubao_type'), **pics)
    return ok({'id': rec['id']}, '保单已提交，请等待报价')
# ---- the mall and the member card ----

def page_of(items, page, size):  # the 1-based page of items, or [] for bad numbers
    try:
        p, n = int(page), int(size)
    except ValueError:
        return []
    return items[(p - 1) * n:p * n] if p > 0 and n > 0 else []


@route('eshop/goods_lists')
def goods_lists(r):
    rows = page_of(S['goods'], r.get('p'), r.get('pl'))
    if not rows:
        return fail('没有更多商品了')
    return ok([{'id': g['id'], 'name': g['name'], 'price': g['price'], 'pic': r.url(g['pic'])} for g in rows])


@route('eshop/goods_info')
def goods_info(r):
    g = find('goods', r.get('id'))
    return ok(dict(g, pic=r.url(g['pic']))) if g else fail('商品不存在')


@route('eshop/add_order')
def add_order(r):
    g = find('goods', r.get('pid'))
    if not shop(r.get('gid')):
        return fail('商户不存在')
    if not g:
        return fail('商品不存在')
    count = int(r.get('count')) if r.get('count').isdigit() else 0
    if count < 1:
        return fail('购买数量有误')
    S['order_seq'] = S.get('order_seq', 0) + 1
    S['orders'].insert(0, {'id': str(S['order_seq']), 'gid': r.get('gid'), 'name': g['name'], 'count': str(count),
                           'total': number(float(g['price']) * count), 'state': '待发货'})
    return done('下单成功')


def my_order(r):
    return next((o for o in S['orders'] if o['gid'] == r.get('gid') and o['id'] == r.get('id')), None)


@route('eshop/show_order')
def show_order(r):
    if not shop(r.get('gid')):
        return fail('商户不存在')
    return ok(page_of([o for o in S['orders'] if o['gid'] == r.get('gid')], r.get('page'), r.get('count')))


@route('eshop/quxiao_order')
def cancel_order(r):
    o = my_order(r)
    if not o:
        return fail('订单不存在')
    if o['state'] != '待发货':
        return fail('该订单不能取消')
    o['state'] = '已取消'
    return done('订单已取消')


@route('eshop/del_order')
def delete_order(r):
    o = my_order(r)
    if not o:
        return fail('订单不存在')
    S['orders'].remove(o)
    return done('订单已删除')


@route('fuwu/lists_taocan')
def lists_taocan(r):
    if not shop(r.get('groupid')):
        return fail('商户不存在')
    return ok([{k: c[k] for k in ('name', 'price', 'content')} for c in S['combos'] if c['gid'] == r.get('groupid')])
# -- shop services, service orders, members, recharges, monthly figures, plate reading --
# Times are Unix seconds, shown and grouped in China time (GMT+8), as the app keeps them.


def cn_format(t, fmt):
    return datetime.fromtimestamp(int(t), CHINA_TZ).strftime(fmt)


def money_value(x):  # a non-negative amount as a number, or None
    try:
        v = float(x)
    except ValueError:
        return None
    return v if 0 <= v < float('inf') else None


def fuwu_of(gid, fid):
    return next((f for f in S['fuwu_services'] if f['gid'] == gid and f['fid'] == fid), None)


@route('fuwu/listfuwu')
def list_fuwu(r):
    if not shop(r.get('groupid')):
        return fail('商户不存在')
    return ok([{k: f[k] for k in ('fid', 'servicename', 'price')}
               for f in S['fuwu_services'] if f['gid'] == r.get('groupid')])


@route('fuwu/addfuwu')
def add_fuwu(r):
    gid, name = r.get('groupid'), r.get('servicename')
    if not shop(gid):
        return fail('商户不存在')
    if not name or money_value(r.get('price')) is None:
        return fail('请填写服务名称和正确的价格')
    if any(f['gid'] == gid and f['servicename'] == name for f in S['fuwu_services']):
        return fail('该服务已存在')
    S['fuwu_services'].append({'fid': str(len(S['fuwu_services']) + 1), 'gid': gid, 'servicename': name,
                               'price': number(money_value(r.get('price')))})
    return ok(None, '添加成功')


@route('fuwu/editfuwu')
def edit_fuwu(r):
    f = fuwu_of(r.get('groupid'), r.get('fid'))
    if not f:
        return fail('服务不存在')
    if money_value(r.get('price')) is None:
        return fail('请填写正确的价格')
    f['price'] = number(money_value(r.get('price')))
    return ok(None, '修改成功')


def order_in_period(t, date, now):  # date as the app sends it: day, 7d, thismonth, lsatmonth, or none
    d, today = datetime.fromtimestamp(t, CHINA_TZ).date(), now.date()
    last = (today.replace(day=1) - timedelta(days=1))
    return {'day': d == today, '7d': 0 <= (today - d).days < 7,
            'thismonth': (d.year, d.month) == (today.year, today.month),
            'lsatmonth': (d.year, d.month) == (last.year, last.month)}.get(date, True)


@route('order/lists')
def order_lists(r):
    if not shop(r.get('groupid')):
        return fail('商户不存在')
    now, q = datetime.now(CHINA_TZ), r.get('all')
    rows = [o for o in S['fuwu_orders'] if o['gid'] == r.get('groupid') and order_in_period(o['time'], r.get('date'), now)
            and (q in o['plate_number'] or q in o['servicename'])]
    return ok([dict({k: o[k] for k in ('id', 'plate_number', 'servicename', 'price')},
                    addtime=cn_format(o['time'], '%Y-%m-%d %H:%M')) for o in sorted(rows, key=lambda o: -o['time'])])


@route('order/add')
def order_add(r):
    f = fuwu_of(r.get('groupid'), r.get('fid'))
    if not f or not r.get('plate_number'):
        return fail('请选择服务并填写车牌号')
    S['fuwu_orders'].append({'id': str(len(S['fuwu_orders']) + 1), 'gid': f['gid'], 'fid': f['fid'],
                             'servicename': f['servicename'], 'price': f['price'],
                             'plate_number': r.get('plate_number'), 'time': int(time.time())})
    return ok(None, '下单成功')


def member_car_name(cid):
    car = find('cars', cid)
    brand = car and find('cars', car['pid'])
    return ' '.join(c['name'] for c in (brand, car) if c)


@route('car/get_cars')
def get_cars(r):
    return ok([{'id': c['id'], 'name': c['name']} for c in S['cars'] if c['pid'] == (r.get('pid') or '0')])


CARD_KEYS = ('username', 'phone', 'plate_number', 'frame_number', 'engine', 'carbrand', 'savetime')


@route('card/add')
def card_add(r):
    gid = r.get('groupid')
    if not shop(gid):
        return fail('商户不存在')
    if not r.get('username') or not r.get('plate_number'):
        return fail('请填写会员名称和车牌号')
    if any(m['gid'] == gid and m['plate_number'] == r.get('plate_number') for m in S['card_members']):
        return fail('该车牌号已是会员')
    money = money_value(r.get('money') or '0')
    if money is None or (r.get('savetime') and not r.get('savetime').isdigit()):
        return fail('金额或日期格式错误')
    m = {k: r.get(k) for k in CARD_KEYS}
    m.update(id=str(len(S['card_members']) + 1), gid=gid, money=money)
    S['card_members'].append(m)
    return ok(None, '添加会员成功')


@route('card/sel')
def card_sel(r):
    if not shop(r.get('groupid')):
        return fail('商户不存在')
    q = r.get('all')
    return ok([dict({k: m[k] for k in ('id', 'username', 'phone', 'plate_number')}, money=number(m['money']),
                    carname=member_car_name(m['carbrand']), savetime=m['savetime'] and cn_format(m['savetime'], '%Y-%m-%d'))
               for m in S['card_members'] if m['gid'] == r.get('groupid')
               and (q in m['username'] or q in m['plate_number'] or q in m['phone'])])


@route('recharge/recharge')
def recharge_card(r):
    gid = r.get('groupid')
    m = next((m for m in S['card_members'] if m['gid'] == gid and m['plate_number'] == r.get('plate_number')), None)
    if not m:
        return fail('该车牌号还不是会员')
    if not fuwu_of(gid, r.get('fid')):
        return fail('服务不存在')
    money = money_value(r.get('ftotal'))
    if not money:
        return fail('请填写正确的充值金额')
    m['money'] += money
    S['card_recharges'].append({'gid': gid, 'member': m['id'], 'fid': r.get('fid'), 'money': money,
                                'time': int(time.time())})
    return ok({'money': number(m['money'])}, '充值成功')


@route('count/count_month')
def count_month(r):  # the shop's month this year, by day: orders, and money from orders and recharges
    if not shop(r.get('groupid')):
        return fail('商户不存在')
    now = datetime.now(CHINA_TZ)
    month = r.get('month') or str(now.month)
    if not month.isdigit() or not 1 <= int(month) <= 12:
        return fail('月份错误')
    days = {}
    for x, money, n in [(o, o['price'], 1) for o in S['fuwu_orders']] + [(c, c['money'], 0) for c in S['card_recharges']]:
        t = datetime.fromtimestamp(x['time'], CHINA_TZ)
        if x['gid'] == r.get('groupid') and (t.year, t.month) == (now.year, int(month)):
            day = days.setdefault(t.strftime('%Y-%m-%d'), {'count': 0, 'money': 0.0})
            day['count'] += n
            day['money'] += float(money)
    rows = [{'date': d, 'count': str(v['count']), 'money': number(v['money'])} for d, v in sorted(days.items())]
    return ok({'month': int(month), 'total': number(sum(v['money'] for v in days.values())), 'list': rows})


@route('image/get_plate')
def get_plate(r):  # reading the plate is an outside service: it returns what /stub/plate set
    try:
        if not r.get('picture'):
            raise ValueError
        save_upload(r.get('picture'), 'plate', '.jpg')
    except ValueError:
        return fail('请上传车牌照片')
    if not S['plate_reading']:
        return fail('未能识别车牌号，请重新拍摄')
    return ok({'plate_number': S['plate_reading']}, '识别成功')


# ---- the employee's orders ----

def sign(identity, gid):  # the order page's code, as EmployeeTab01 makes it: md5(base64(identity + id) + salt)
    b64 = base64.b64encode((identity + gid).encode('utf-8')).decode('ascii')
    return hashlib.md5((b64 + 'SIGN_SALT_PLACEHOLDER').encode('utf-8')).hexdigest()


def company_side(name, price, src):  # a company's name, price and the 11 cover values taken from src
    return dict({k: src.get(k) or '' for k in AI_COVERS}, name=name, price=price)


@route('safeorder/noadopt')
def no_adopt(r):  # an HTML page of the requests this identity opened (none is adopted here), each a link to its detail
    if not r.get('groupid') or r.get('code') != sign(r.get('identity'), r.get('groupid')):
        return 403, '<!DOCTYPE html><html><body><p>签名错误</p></body></html>'
    rows = ''
    for x in S['addsafes']:
        if x['identity'] == r.get('identity') and x['identity_id'] == r.get('groupid'):
            q = urlencode({'g': 'Safe', 'm': 'Safeorder', 'a': 'detail', 'id': x['id'], 'state': x['state'],
                           'cityid': x['cityid'], 'number': 'BX%06d' % int(x['id']), 'plan': x.get('toubao_type') or ''})
            text = '%s %s %s' % (x['plate_number'], x['phone'], {'1': '待报价', '2': '已报价', '4': '已出单'}[x['state']])
            rows += '<li><a href="http://%s/index.php?%s">%s</a></li>' % (r.host, html.escape(q), html.escape(text))
    return '<!DOCTYPE html><html><head><meta charset="utf-8"><title>未采纳订单</title></head>' \
           '<body><ul>%s</ul></body></html>' % (rows or '<li>暂无订单</li>')


@route('safe/selectone')
def select_one(r):  # state 1: the covers asked of every company; 2: the quotes so far; 4: the one insured
    x = find('addsafes', r.get('id'))
    if not x:
        return fail('保单不存在')
    quotes = x.get('quotes', {})
    if r.get('state') == '1':
        return ok([company_side('', '', x)])
    if r.get('state') == '2':
        return ok(list(quotes.values()))
    if r.get('state') == '4' and x.get('insured'):
        return ok([quotes[x['insured']]])
    return fail('保单状态不符')


# ---- control calls, for tests only ----

@route('/stub/reset')
def stub_reset(r):
    reset()
    return {'code': '200'}


for name in ('applications', 'feedback', 'safes', 'addsafes', 'plain'):  # what the app stored or sent unencrypted
    route('/stub/' + name)(lambda r, name=name: S[name])


@route('/stub/fail')
def stub_fail(r):  # the network drops this route's requests (a 503) until the next reset
    S['failing'].add(r.get('route'))
    return {'code': '200'}


@route('/stub/quote')
def stub_quote(r):  # the back office quotes an insurance request
    s = find('safes', r.get('id'))
    if not s:
        return 404, {'code': '404', 'message': 'no such request'}
    s.update(state='2', baojia=r.get('baojia'))
    return {'code': '200'}


@route('/stub/smscode')
def stub_sms_code(r):
    code = S['codes'].get(r.get('phone'))
    return {'code': code} if code else (404, {'code': '404', 'message': 'no code for this phone'})


@route('/stub/plate')
def stub_plate(r):  # the plate the reading service finds on the next photos ('' for none)
    S['plate_reading'] = r.get('plate')
    return {'code': '200'}


@route('/stub/order_time')
def stub_order_time(r):  # an order's time, in Unix seconds, as if it was made then
    o = find('fuwu_orders', r.get('id'))
    if not o or not r.get('time').isdigit():
        return 404, {'code': '404', 'message': 'no such order'}
    o['time'] = int(r.get('time'))
    return {'code': '200'}


@route('/stub/safequote')
def stub_safe_quote(r):  # a company quotes an employee's request: its name, total price and a price per cover
    x = find('addsafes', r.get('id'))
    if not x:
        return 404, {'code': '404', 'message': 'no such request'}
    if r.get('name') not in x.get('insurancecom', []):
        return 400, {'code': '400', 'message': 'the request did not ask this company for a quote'}
    x.setdefault('quotes', {})[r.get('name')] = company_side(r.get('name'), r.get('price'), r.p)
    if not x.get('insured'):
        x['state'] = '2'
    return {'code': '200'}


@route('/stub/insure')
def stub_insure(r):  # the customer takes a company's quote and the policy is issued
    x = find('addsafes', r.get('id'))
    if not x or r.get('name') not in x.get('quotes', {}):
        return 404, {'code': '404', 'message': 'no such quote'}
    x.update(insured=r.get('name'), state='4')
    return {'code': '200'}


# ---- HTTP ----

def route_key(path, p):
    """/index.php/Api/M/A, /index.php?s=/Api/M/A, /index.php?g=api&m=M&a=A -> "m/a"."""
    if 's' in p:
        parts = p.pop('s').split('/')
    elif 'm' in p and 'a' in p:
        parts = [p.pop('m'), p.pop('a')]
        p.pop('g', None)
    else:
        parts = path.split('/')
    parts = [x.lower() for x in parts if x and x.lower() != 'index.php']
    if parts and parts[0] == 'api':
        parts = parts[1:]
    return '/'.join(parts[:2])


class Handler(BaseHTTPRequestHandler):
    timeout = 30

    def setup(self):
        super().setup()
        if isinstance(self.request, ssl.SSLSocket):
            self.request.do_handshake()  # here, in the request's thread, not in accept()

    def reply(self, status, ctype, body):
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        u = urlsplit(self.path)
        p = {k: v[0] for k, v in parse_qs(u.query, keep_blank_values=True).items()}
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        ctype = self.headers.get('Content-Type') or ''
        if body and ('x-www-form-urlencoded' in ctype or not ctype):
            p.update({k: v[0] for k, v in parse_qs(body.decode('utf-8', 'replace'), keep_blank_values=True).items()})
        host = self.headers.get('Host') or 'localhost'
        path = unquote(u.path)
        with LOCK:
            if path.startswith('/uploads/'):
                return self.upload(path[len('/uploads/'):])
            m = re.fullmatch(r'/club/(\d+)\.html', path)
            if m:
                return self.club_page(int(m.group(1)))
            key = path.rstrip('/') if path.startswith('/stub/') else route_key(path, p)
            fn = ROUTES.get(key)
            if not isinstance(self.request, ssl.SSLSocket) and host.split(':')[0] != 'localhost':
                S['plain'].append(key)  # the app's routes that crossed the network unencrypted
            if key in S['failing']:
                fn = lambda r: (503, {'code': '503', 'message': 'network down'})
            try:
                res = fn(Req(p, host)) if fn else (404, {'code': '404', 'message': 'no such route'})
            except Exception as e:
                self.log_error('%s failed: %r', key, e)
                res = (500, {'code': '500', 'message': 'stand-in error: %r' % e})
        status, obj = res if isinstance(res, tuple) else (200, res)
        if isinstance(obj, str):  # a page
            return self.reply(status, 'text/html; charset=utf-8', obj.encode('utf-8'))
        self.reply(status, 'application/json; charset=utf-8', json.dumps(obj, ensure_ascii=False).encode('utf-8'))

    do_POST = do_GET

    def upload(self, name):
        data = S['uploads'].get(name)
        if data is None and name.startswith(('placeholder', 'qr_')):
            with open(os.path.join(HERE, 'placeholder.png'), 'rb') as f:
                data = f.read()
        if data is None:
            return self.reply(404, 'text/plain', b'no such upload')
        self.reply(200, mimetypes.guess_type(name)[0] or 'application/octet-stream', data)

    def club_page(self, n):
        a = pick(S['club'], n - 1)
        if not a:
            return self.reply(404, 'text/plain', b'no such article')
        t, d = html.escape(a['title']), html.escape(a['description'])
        page = '<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head>' \
               '<body><h1>%s</h1><p>%s</p></body></html>' % (t, t, d)
        self.reply(200, 'text/html; charset=utf-8', page.encode('utf-8'))


class Server(ThreadingHTTPServer):
    def handle_error(self, request, address):  # one line, e.g. a port probe that closes at once
        print('%s:%s dropped: %r' % (address + (sys.exc_info()[1],)), file=sys.stderr)


def main():
    reset()
    http = Server(('127.0.0.1', 80), Handler)
    https = Server(('127.0.0.1', 443), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(os.path.join(HERE, 'tls', 'cert.pem'), os.path.join(HERE, 'tls', 'key.pem'))
    https.socket = ctx.wrap_socket(https.socket, server_side=True, do_handshake_on_connect=False)
    threading.Thread(target=https.serve_forever, daemon=True).start()
    print('backend stand-in on 127.0.0.1:80 and :443', file=sys.stderr, flush=True)
    http.serve_forever()


if __name__ == '__main__':
    main()
