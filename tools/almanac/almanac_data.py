# Generates src/main/res/raw/almanac_data.txt, the 宜/忌 and 神煞 of every (month branch, day 干支)
# pair and the 胎神 of every day 干支, from the almanac's rules written below.
# Run: python3 tools/almanac/almanac_data.py src/main/res/raw/almanac_data.txt
GAN = "甲乙丙丁戊己庚辛壬癸"; ZHI = "子丑寅卯辰巳午未申酉戌亥"
JC = "建除满平定执破危成收开闭"
GODS = ["青龙","明堂","天刑","朱雀","金匮","宝光","白虎","玉堂","天牢","玄武","司命","勾陈"]
YELLOW = {0,1,4,5,7,10}
ACTS = ("祭祀 祈福 求嗣 上表章 上任 入学 会亲友 出行 嫁娶 纳采 订盟 移徙 入宅 安床 冠带 剃头 沐浴 "
        "解除 求医 针刺 裁衣 修造 动土 上梁 修灶 开渠 穿井 苫盖 破屋坏垣 扫舍宇 开市 立券 交易 纳财 "
        "开仓 置产 栽种 纳畜 牧养 经络 酝酿 捕捉 畋猎 词讼 安葬 破土 启攒").split()
assert len(ACTS) <= 62
JC_RULES = {  # 建除: (宜, 忌)
 "建": ("出行 上任 会亲友 上表章 冠带", "动土 开仓 嫁娶 纳采 破土 安葬"),
 "除": ("解除 沐浴 求医 扫舍宇 祭祀 出行", "嫁娶 上任 开市 移徙"),
 "满": ("祭祀 祈福 开市 交易 纳财 嫁娶", "求医 栽种 动土 移徙 上任 安葬"),
 "平": ("祭祀 修造 苫盖", "嫁娶 移徙 入宅 开市 安葬 开渠"),
 "定": ("交易 立券 会亲友 纳畜 订盟 冠带", "词讼 出行 栽种 求医"),
 "执": ("祈福 祭祀 求嗣 捕捉 立券", "开市 出行 移徙 开仓"),
 "破": ("破屋坏垣 求医", "嫁娶 出行 移徙 开市 动土 修造 入宅 立券 安葬"),
 "危": ("交易 立券 纳畜 祭祀 安床", "出行 嫁娶 入宅 登高"),
 "成": ("祈福 入学 开市 嫁娶 移徙 入宅 上任 纳采", "词讼"),
 "收": ("祈福 求嗣 纳财 嫁娶 纳畜 捕捉", "出行 安葬 破土 针刺"),
 "开": ("祭祀 祈福 入学 上任 修造 开市 出行", "安葬 破土 穿井"),
 "闭": ("祭祀 纳财 安葬 修造", "出行 嫁娶 移徙 开市 求医 开渠"),
}
PZ_GAN = "开仓 栽种 修灶 剃头 置产 立券 经络 酝酿 开渠 词讼".split()
PZ_ZHI = [None, "冠带", "祭祀", "穿井", None, "出行", "苫盖", "求医", "安床", "会亲友", None, "嫁娶"]
GOOD = {  # 吉神: 宜
 "天德": "祭祀 祈福 修造 嫁娶 纳采 入宅", "天德合": "祭祀 祈福 修造 嫁娶 纳采 入宅",
 "月德": "祭祀 祈福 修造 嫁娶 纳采 入宅", "月德合": "祭祀 祈福 修造 嫁娶 纳采 入宅",
 "天赦": "祭祀 祈福 解除 沐浴", "月恩": "纳采 会亲友 入学", "四相": "纳采 会亲友 入学",
 "时德": "会亲友 上任", "天恩": "祭祀 会亲友", "母仓": "纳畜 牧养 栽种",
 "驿马": "出行 移徙", "天马": "出行 移徙", "月空": "上表章", "三合": "会亲友 立券 交易 订盟",
}
BAD = {  # 凶神: 忌
 "月破": "", "大耗": "开仓 纳财", "月厌": "嫁娶 出行 移徙", "月刑": "修造 动土", "月害": "会亲友 交易",
 "月煞": "修造 动土 上梁", "劫煞": "出行 嫁娶 纳财", "灾煞": "修造 出行 移徙", "大时": "出行 嫁娶",
 "四废": "嫁娶 出行 移徙 开市 修造 动土 安葬 入宅 交易 立券 栽种", "往亡": "出行 嫁娶 移徙 入宅 上任",
 "天罡": "修造 动土", "河魁": "修造 动土",
 "受死": "嫁娶 出行 移徙 开市 修造 动土 入宅 上任", "血支": "针刺", "血忌": "针刺",
 "重日": "安葬 破土", "复日": "安葬 破土", "月建": "动土 修造",
}
def by_triple(m, table):  # table keyed by m % 4: 申子辰 0, 巳酉丑 1, 寅午戌 2, 亥卯未 3
    return table[m % 4]
def gods(m, d):
    g, z = d % 10, d % 12
    n = (m - 2) % 12 + 1            # 寅 month is the first
    season = (n - 1) // 3           # 春 夏 秋 冬
    jc = (z - m) % 12
    good, bad = [], []
    def hit(ch):
        return ch == GAN[g] or ch == ZHI[z]
    if hit("丁申壬辛亥甲癸寅丙乙巳庚"[n-1]): good.append("天德")
    if hit("壬巳丁丙寅己戊亥辛庚申乙"[n-1]): good.append("天德合")
    if GAN[g] == by_triple(m, "壬庚丙甲"): good.append("月德")
    if GAN[g] == by_triple(m, "丁乙辛己"): good.append("月德合")
    if GAN[g] == by_triple(m, "丙甲壬庚"): good.append("月空")
    if GAN[g] + ZHI[z] == ["戊寅", "甲午", "戊申", "甲子"][season]: good.append("天赦")
    if GAN[g] == "丙丁庚己戊辛壬癸庚乙甲辛"[n-1]: good.append("月恩")
    if GAN[g] in ["丙丁", "戊己", "壬癸", "甲乙"][season]: good.append("四相")
    if ZHI[z] == "午辰子寅"[season]: good.append("时德")
    if d in list(range(0, 5)) + list(range(15, 20)) + list(range(45, 50)): good.append("天恩")
    if ZHI[z] in ["亥子", "寅卯", "辰戌丑未", "申酉"][season]: good.append("母仓")
    if ZHI[z] == by_triple(m, "寅亥申巳"): good.append("驿马")
    if ZHI[z] == "午申戌子寅辰"[(n-1) % 6]: good.append("天马")
    if jc in (4, 8): good.append("三合")
    god = (z - (2 * (m % 6) + 8)) % 12
    (good if god in YELLOW else bad).append(GODS[god])
    if jc == 0: bad.append("月建")
    if jc == 6: bad += ["月破", "大耗"]
    if z == (10 - (n - 1)) % 12: bad.append("月厌")
    if ZHI[z] == "卯戌巳子辰申午丑寅酉未亥"[m]: bad.append("月刑")
    if z == (7 - m) % 12: bad.append("月害")
    if ZHI[z] == by_triple(m, "未辰丑戌"): bad.append("月煞")
    if ZHI[z] == by_triple(m, "巳寅亥申"): bad.append("劫煞")
    if ZHI[z] == by_triple(m, "午卯子酉"): bad.append("灾煞")
    if ZHI[z] == by_triple(m, "酉午卯子"): bad.append("大时")
    if GAN[g] + ZHI[z] in [("庚申", "辛酉"), ("壬子", "癸亥"), ("甲寅", "乙卯"), ("丙午", "丁巳")][season]: bad.append("四废")
    if ZHI[z] == "寅巳申亥卯午酉子辰未戌丑"[n-1]: bad.append("往亡")
    if z == (5 + 7 * (n - 1)) % 12: bad.append("天罡")
    if z == (11 + 7 * (n - 1)) % 12: bad.append("河魁")
    if ZHI[z] == "戌辰亥巳子午丑未寅申卯酉"[n-1]: bad.append("受死")
    if z == n % 12: bad.append("血支")
    if ZHI[z] == "丑未寅申卯酉辰戌巳亥午子"[n-1]: bad.append("血忌")
    if ZHI[z] in "巳亥": bad.append("重日")
    if GAN[g] in {1: "甲庚", 7: "甲庚", 2: "乙辛", 8: "乙辛", 4: "丙壬", 10: "丙壬", 5: "丁癸", 11: "丁癸"}.get(n, "戊己"): bad.append("复日")
    return jc, good, bad
def yiji(m, d):
    jc, good, bad = gods(m, d)
    yi, ji = set(JC_RULES[JC[jc]][0].split()), set(JC_RULES[JC[jc]][1].split())
    for s in good: yi |= set(GOOD.get(s, "").split())
    for s in bad: ji |= set(BAD.get(s, "").split())
    if "受死" in bad: yi |= {"捕捉", "畋猎"}
    ji.add(PZ_GAN[d % 10])
    if PZ_ZHI[d % 12]: ji.add(PZ_ZHI[d % 12])
    ji &= set(ACTS); yi -= ji
    order = lambda s: sorted(s, key=ACTS.index)
    return jc, order(yi), order(ji), good, bad
FETUS_GAN = ["门", "碓磨", "厨灶", "仓库", "房床"]
FETUS_ZHI = ["碓", "厕", "炉", "门", "栖", "床"]
# where the 胎神 goes, 甲子 first: 8 outer directions (diagonals 6 days, the others 5), then 16 days in the room
WAY = [("外东南", 2), ("外正南", 5), ("外西南", 6), ("外正西", 5), ("外西北", 6), ("外正北", 5),
       ("房内北", 5), ("房内中", 2), ("房内南", 5), ("房内东", 4), ("外东北", 6), ("外正东", 5), ("外东南", 4)]
ways = [w for w, k in WAY for _ in range(k)]
assert len(ways) == 60
def fetus(d):
    a, b = FETUS_GAN[d % 10 % 5], FETUS_ZHI[d % 12 % 6]
    place = a if b in a else a + b
    if place == "门": place = "大门"
    return ("占" + place if len(place) <= 2 else place) + ways[d]
CODES = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
SHEN = list(GOOD) + [x for x in GODS] + list(BAD)
SHEN = list(dict.fromkeys(SHEN)) + ["无"]
assert len(SHEN) <= 62
enc = lambda words, vocab: "".join(CODES[vocab.index(w)] for w in words)
lines = ["# 黄历数据: A 宜忌事项, S 神煞, F 甲子起六十日胎神; 其后每行一日: 月支子起, 日干支甲子起;",
         "# 宜|忌|吉神宜趋|凶神宜忌, 每字为 A/S 中第几项 (0-9A-Za-z)",
         "A " + " ".join(ACTS), "S " + " ".join(SHEN), "F " + " ".join(fetus(d) for d in range(60))]
for m in range(12):
    for d in range(60):
        jc, yi, ji, good, bad = yiji(m, d)
        lines.append("|".join([enc(yi, ACTS), enc(ji, ACTS), enc(good or ["无"], SHEN), enc(bad or ["无"], SHEN)]))
import sys
open(sys.argv[1], "w").write("\n".join(lines) + "\n")
jc, yi, ji, good, bad = yiji(2, 40)
print("2024-02-10 寅月甲辰:", JC[jc], "宜", yi, "忌", ji, good, bad, fetus(40))
