# Derives the tables of lib/lunar/utils/DateUtils.kt: the lunar months of 1900-2100 and the days of
# the 24 solar terms, from new moons and solar longitudes computed with PyEphem (apt: python3-ephem),
# in Beijing time. Run: /usr/bin/python3 tools/almanac/lunar_tables.py
import ephem, math, datetime, json
TZ = 8/24.0
def sunlon(d):
    s = ephem.Sun(d)
    return math.degrees(ephem.Ecliptic(s, epoch=d).lon)
def term_time(year, deg):
    # approx date: longitude 0 at ~Mar 20
    approx = ephem.Date(datetime.datetime(year,3,20)) + ((deg % 360)/360.0)*365.2422
    if deg > 270: approx -= 365.2422
    t = approx
    for _ in range(50):
        diff = (deg - sunlon(t) + 180) % 360 - 180
        if abs(diff) < 1e-7: break
        t = ephem.Date(t + diff/360.0*365.2422)
    return t
def bjdate(t):
    return (ephem.Date(t + TZ)).datetime().date()
# terms: index k 0..23 starting 小寒 (285) in Jan
terms = {}
for y in range(1899, 2102):
    for k in range(24):
        deg = (285 + 15*k) % 360
        t = term_time(y, deg) if deg != 270 or True else None
        d = bjdate(t)
        # term k=23 (冬至 270) in Dec of y; 小寒 285 Jan of y
        terms[(y,k)] = d
# sanity: the date years
for y in range(1899,2102):
    for k in range(24):
        assert terms[(y,k)].year == y, (y,k,terms[(y,k)])
# new moons
nm = []
t = ephem.Date(datetime.datetime(1898,10,1))
while True:
    t = ephem.next_new_moon(t + 0.0001)
    d = bjdate(t)
    if d.year > 2102: break
    nm.append(d)
zhongqi = sorted(terms[(y,k)] for y in range(1899,2102) for k in range(24) if k % 2 == 1)  # 大寒, 雨水 ... 冬至 (odd k are 中气)
def month_start_le(d):
    return max(x for x in nm if x <= d)
months = []  # list of (start, number, leap)
for y in range(1899, 2101):
    ws0 = terms[(y,23)]; ws1 = terms[(y+1,23)]
    m0 = nm.index(month_start_le(ws0)); m1 = nm.index(month_start_le(ws1))
    n = m1 - m0
    leap_i = None
    if n == 13:
        for i in range(m0+1, m1):
            if not any(nm[i] <= z < nm[i+1] for z in zhongqi):
                leap_i = i; break
    num = 11
    for i in range(m0, m1):
        if i == leap_i:
            months.append((nm[i], num, True))
        else:
            num = num % 12 + 1 if i != m0 else 11
            months.append((nm[i], num, False))
# lunar years
starts = [i for i,(s,n,l) in enumerate(months) if n == 1 and not l]
out = []
first = None
for y in range(1900, 2101):
    i = next(j for j in starts if months[j][0].year == y)
    if first is None: first = months[i][0]
    nxt = next(j for j in starts if j > i)
    bits = 0; leap = 0; leapbig = 0
    for j in range(i, nxt):
        s, n, l = months[j]
        length = (months[j+1][0] - s).days
        assert length in (29, 30)
        if l:
            leap = n; leapbig = 1 if length == 30 else 0
        elif length == 30:
            bits |= 1 << (n - 1)
    v = (bits << 5) | (leapbig << 4) | leap
    out.append('%05x' % v)
print('first', first)
lunar = ''.join(out)
# solar terms
base = [min(terms[(y,k)].day for y in range(1900,2101)) for k in range(24)]
mx = [max(terms[(y,k)].day for y in range(1900,2101)) - base[k] for k in range(24)]
print('base', base, 'maxoff', mx)
st = ''
for y in range(1900, 2101):
    for k in range(0, 24, 2):
        a = terms[(y,k)].day - base[k]; b = terms[(y,k+1)].day - base[k+1]
        st += '%x' % (a*4+b)
print('LUNAR_YEARS', lunar)
print('TERM_DAYS', st)
