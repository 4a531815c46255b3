/*
 * Stand-in for the native handwriting/input engine library bradaRaHw (JNI class
 * com.bradara.hw.DWIMECore). It holds only the natives the keyboard calls, with a small own engine:
 * hwRecognize classifies each stroke (horizontal, vertical, left/right falling, dot, turning) and
 * ranks a table of characters by stroke count and shapes, one candidate per char, always at least
 * one; hwAssociate/getCandCount/getCandString/setCandSelect offer association words for the last
 * character of the chosen phrase from a small word list, the user's own picks first; userDBCopy
 * writes the picked phrases in the form dataAdd loads back. appBinding holds no licence and refuses.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <uchar.h>

#define FN(name) Java_com_bradara_hw_DWIMECore_##name
#define MAX_CAND 16
#define MAX_WORD 8
#define MAX_USER 256

typedef struct { char16_t ch; const char *strokes; } HwChar;

/* h 横, s 竖, p 撇, n 捺, d 点, z 折 */
static const HwChar HW_TABLE[] = {
    {u'一', "h"}, {u'乙', "z"}, {u'二', "hh"}, {u'十', "hs"}, {u'七', "hz"}, {u'丁', "hs"},
    {u'八', "pn"}, {u'人', "pn"}, {u'入', "pn"}, {u'儿', "pz"}, {u'几', "pz"}, {u'九', "pz"},
    {u'刀', "zp"}, {u'力', "zp"}, {u'又', "zn"}, {u'三', "hhh"}, {u'工', "hsh"}, {u'土', "hsh"},
    {u'干', "hhs"}, {u'上', "shh"}, {u'下', "hsd"}, {u'大', "hpn"}, {u'小', "spd"}, {u'山', "szs"},
    {u'口', "szh"}, {u'千', "phs"}, {u'川', "pss"}, {u'个', "pns"}, {u'天', "hhpn"}, {u'王', "hhsh"},
    {u'中', "szhs"}, {u'木', "hspn"}, {u'水', "szpn"}, {u'火', "dppn"}, {u'日', "szhh"},
    {u'月', "pzhh"}, {u'目', "szhhh"}, {u'田', "szhsh"}, {u'白', "pszhh"}, {u'正', "hshsh"},
};

static const char16_t *const WORDS[] = {
    u"一个", u"一起", u"一样", u"一些", u"一定", u"二十", u"二月", u"十分", u"十年", u"人们", u"人民",
    u"人生", u"大家", u"大学", u"大小", u"大人", u"天气", u"天下", u"天天", u"中国", u"中文", u"中心",
    u"上学", u"上午", u"上下", u"下午", u"下面", u"下雨", u"小学", u"小说", u"小时", u"工作", u"工人",
    u"土地", u"王子", u"日子", u"日本", u"月亮", u"月份", u"山水", u"口水", u"水果", u"火车", u"木头",
    u"白天", u"白色", u"目前", u"田地", u"正在", u"正常", u"千万", u"力量", u"三个", u"三月", u"个人",
    u"学生", u"学习", u"家人", u"国家", u"生活", u"气温", u"车站", u"子女", u"文字", u"心情",
};

typedef struct { jchar text[MAX_WORD]; int len; int count; } Word;

static int g_resultCount = 10;
static Word g_cand[MAX_CAND];
static int g_candCount;
static jchar g_context[MAX_WORD];
static int g_contextLen;
static Word g_user[MAX_USER];
static int g_userCount;

#define ABS(v) ((v) < 0 ? -(v) : (v))

/* Octagonal distance: close enough to tell shapes apart, and needs no libm. */
static double dist(double dx, double dy) {
    dx = ABS(dx); dy = ABS(dy);
    return dx > dy ? dx + 0.4 * dy : dy + 0.4 * dx;
}

static int u16len(const char16_t *s) { int n = 0; while (s[n]) n++; return n; }

static void clearCands(void) { g_candCount = 0; }

static int candHas(const jchar *t, int len) {
    for (int i = 0; i < g_candCount; i++)
        if (g_cand[i].len == len && memcmp(g_cand[i].text, t, len * sizeof(jchar)) == 0) return 1;
    return 0;
}

static void addCand(const jchar *t, int len) {
    if (len <= 0 || len > MAX_WORD || g_candCount >= MAX_CAND || candHas(t, len)) return;
    memcpy(g_cand[g_candCount].text, t, len * sizeof(jchar));
    g_cand[g_candCount].len = len;
    g_candCount++;
}

/* Associations: words starting with the last char of the context, the user's picks by count first. */
static void associate(void) {
    clearCands();
    if (g_contextLen == 0) return;
    jchar last = g_context[g_contextLen - 1];
    int order[MAX_USER], n = 0;
    for (int i = 0; i < g_userCount; i++)
        if (g_user[i].len > 1 && g_user[i].text[0] == last) order[n++] = i;
    for (int a = 1; a < n; a++)
        for (int b = a; b > 0 && g_user[order[b]].count > g_user[order[b - 1]].count; b--) {
            int t = order[b]; order[b] = order[b - 1]; order[b - 1] = t;
        }
    for (int i = 0; i < n; i++) addCand(g_user[order[i]].text + 1, g_user[order[i]].len - 1);
    for (size_t i = 0; i < sizeof(WORDS) / sizeof(WORDS[0]); i++) {
        const char16_t *w = WORDS[i];
        if (w[0] == last) addCand((const jchar *)w + 1, u16len(w) - 1);
    }
}

static void setContext(const jchar *t, int len) {
    if (len > MAX_WORD) { t += len - MAX_WORD; len = MAX_WORD; }
    memcpy(g_context, t, len * sizeof(jchar));
    g_contextLen = len;
}

static void userAdd(const jchar *t, int len, int count) {
    if (len < 2 || len > MAX_WORD) return;
    for (int i = 0; i < g_userCount; i++)
        if (g_user[i].len == len && memcmp(g_user[i].text, t, len * sizeof(jchar)) == 0) {
            g_user[i].count += count;
            return;
        }
    if (g_userCount >= MAX_USER) return;
    memcpy(g_user[g_userCount].text, t, len * sizeof(jchar));
    g_user[g_userCount].len = len;
    g_user[g_userCount].count = count;
    g_userCount++;
}

static jcharArray toJChars(JNIEnv *env, const jchar *t, int len) {
    jcharArray arr = (*env)->NewCharArray(env, len);
    if (arr) (*env)->SetCharArrayRegion(env, arr, 0, len, t);
    return arr;
}

/* One stroke's shape from its points: dot, turning, or the direction of its chord. */
static char classify(const jshort *p, int from, int to, double diag) {
    double x0 = p[from], y0 = p[from + 1], x1 = p[to - 2], y1 = p[to - 1];
    double dx = x1 - x0, dy = y1 - y0, chord = dist(dx, dy), len = 0, bend = 0;
    for (int i = from + 2; i < to; i += 2) {
        len += dist(p[i] - p[i - 2], p[i + 1] - p[i - 1]);
        if (chord > 0) {
            double d = ABS((p[i] - x0) * dy - (p[i + 1] - y0) * dx) / chord;
            if (d > bend) bend = d;
        }
    }
    if (len < 0.15 * diag) return 'd';
    if (bend > 0.3 * (chord > 0 ? chord : len)) return 'z';
    if (ABS(dy) <= 0.4 * ABS(dx)) return 'h';
    if (ABS(dx) <= 0.4 * ABS(dy)) return 's';
    if (dx < 0 && dy > 0) return 'p';
    if (dx > 0 && dy > 0) return 'n';
    return 'h';
}

JNIEXPORT jint JNICALL FN(getEngineVersion)(JNIEnv *env, jclass c) { return 1; }

JNIEXPORT jint JNICALL FN(appBinding)(JNIEnv *env, jclass c, jobject context) { return -1; }

/* Table 6 (engine version 1) is the user dictionary written by userDBCopy. */
JNIEXPORT jint JNICALL FN(dataAdd)(JNIEnv *env, jclass c, jint tab, jbyteArray data) {
    if (data == NULL) return -1;
    if (tab != 6) return 0;
    jsize n = (*env)->GetArrayLength(env, data);
    jbyte *b = (*env)->GetByteArrayElements(env, data, NULL);
    const unsigned char *u = (const unsigned char *)b;
    int ok = n >= 4 && memcmp(u, "UDB1", 4) == 0;
    for (jsize i = 4; ok && i + 4 <= n;) {
        int count = u[i] | u[i + 1] << 8, len = u[i + 2] | u[i + 3] << 8;
        i += 4;
        if (len > MAX_WORD || i + 2 * len > n) { ok = 0; break; }
        jchar t[MAX_WORD];
        for (int k = 0; k < len; k++) t[k] = (jchar)(u[i + 2 * k] | u[i + 2 * k + 1] << 8);
        userAdd(t, len, count);
        i += 2 * len;
    }
    (*env)->ReleaseByteArrayElements(env, data, b, JNI_ABORT);
    return ok ? 0 : -1;
}

JNIEXPORT jbyteArray JNICALL FN(userDBCopy)(JNIEnv *env, jclass c) {
    if (g_userCount == 0) return NULL;
    int n = 4;
    for (int i = 0; i < g_userCount; i++) n += 4 + 2 * g_user[i].len;
    unsigned char *u = malloc(n);
    memcpy(u, "UDB1", 4);
    int o = 4;
    for (int i = 0; i < g_userCount; i++) {
        int count = g_user[i].count > 0xffff ? 0xffff : g_user[i].count;
        u[o++] = count & 0xff; u[o++] = count >> 8;
        u[o++] = g_user[i].len & 0xff; u[o++] = g_user[i].len >> 8;
        for (int k = 0; k < g_user[i].len; k++) { u[o++] = g_user[i].text[k] & 0xff; u[o++] = g_user[i].text[k] >> 8; }
    }
    jbyteArray arr = (*env)->NewByteArray(env, n);
    if (arr) (*env)->SetByteArrayRegion(env, arr, 0, n, (const jbyte *)u);
    free(u);
    return arr;
}

JNIEXPORT jint JNICALL FN(reset)(JNIEnv *env, jclass c) { clearCands(); g_contextLen = 0; return 0; }
JNIEXPORT jint JNICALL FN(hwInit)(JNIEnv *env, jclass c, jint reserved) { g_resultCount = 10; return 0; }
JNIEXPORT jint JNICALL FN(hwDeinit)(JNIEnv *env, jclass c) { return 0; }

/* Option 0 is the number of results; the character-set options are all served by the one table. */
JNIEXPORT jint JNICALL FN(hwSetOption)(JNIEnv *env, jclass c, jint option, jint value) {
    if (option == 0 && value > 0) g_resultCount = value;
    return 0;
}

JNIEXPORT jint JNICALL FN(init)(JNIEnv *env, jclass c, jint a, jint b, jint d) { clearCands(); g_contextLen = 0; return 0; }
JNIEXPORT jint JNICALL FN(deinit)(JNIEnv *env, jclass c) { clearCands(); return 0; }
JNIEXPORT jint JNICALL FN(setCorrect)(JNIEnv *env, jclass c, jint state) { return 0; }
JNIEXPORT jint JNICALL FN(processKey)(JNIEnv *env, jclass c, jint key, jint eventType, jint handleAction) { return 0; }

/* Points are (x, y) pairs; (-1, 0) ends a stroke and (-1, -1) the whole writing. */
JNIEXPORT jcharArray JNICALL FN(hwRecognize)(JNIEnv *env, jclass c, jshortArray points) {
    clearCands();
    g_contextLen = 0;
    if (points == NULL) return NULL;
    jsize n = (*env)->GetArrayLength(env, points);
    jshort *p = (*env)->GetShortArrayElements(env, points, NULL);
    double minX = 1e9, minY = 1e9, maxX = -1e9, maxY = -1e9;
    int end = 0;
    while (end + 1 < n && !(p[end] == -1 && p[end + 1] == -1)) {
        if (p[end] != -1) {
            if (p[end] < minX) minX = p[end];
            if (p[end] > maxX) maxX = p[end];
            if (p[end + 1] < minY) minY = p[end + 1];
            if (p[end + 1] > maxY) maxY = p[end + 1];
        }
        end += 2;
    }
    double diag = maxX >= minX ? dist(maxX - minX, maxY - minY) : 0;
    char shapes[64];
    int strokes = 0, from = 0;
    for (int i = 0; i <= end && strokes < 63; i += 2) {
        if (i == end || p[i] == -1) {
            if (i > from) shapes[strokes++] = classify(p, from, i, diag);
            from = i + 2;
        }
    }
    shapes[strokes] = 0;
    (*env)->ReleaseShortArrayElements(env, points, p, JNI_ABORT);

    int count = sizeof(HW_TABLE) / sizeof(HW_TABLE[0]), score[64], order[64];
    for (int i = 0; i < count; i++) {
        const char *t = HW_TABLE[i].strokes;
        int m = (int)strlen(t), s = -6 * abs(m - strokes);
        for (int k = 0; k < m && k < strokes; k++) s += t[k] == shapes[k] ? 10 : 0;
        score[i] = s;
        order[i] = i;
    }
    for (int a = 1; a < count; a++)
        for (int b = a; b > 0 && score[order[b]] > score[order[b - 1]]; b--) {
            int t = order[b]; order[b] = order[b - 1]; order[b - 1] = t;
        }
    jchar out[64];
    int k = 0;
    for (int i = 0; i < count && k < g_resultCount && k < 64; i++) {
        int m = (int)strlen(HW_TABLE[order[i]].strokes);
        if (k == 0 || abs(m - strokes) <= 1) out[k++] = HW_TABLE[order[i]].ch;
    }
    return toJChars(env, out, k);
}

JNIEXPORT jint JNICALL FN(hwAssociate)(JNIEnv *env, jclass c, jcharArray phrase) {
    if (phrase == NULL) return -1;
    jsize n = (*env)->GetArrayLength(env, phrase);
    if (n <= 0) return -1;
    jchar *t = (*env)->GetCharArrayElements(env, phrase, NULL);
    setContext(t, n);
    (*env)->ReleaseCharArrayElements(env, phrase, t, JNI_ABORT);
    associate();
    return g_candCount;
}

JNIEXPORT jint JNICALL FN(getCandCount)(JNIEnv *env, jclass c) { return g_candCount; }

JNIEXPORT jcharArray JNICALL FN(getCandString)(JNIEnv *env, jclass c, jint index) {
    if (index < 0 || index >= g_candCount) return NULL;
    return toJChars(env, g_cand[index].text, g_cand[index].len);
}

/* The pick joins the context's last char into a user phrase, then becomes the new context. */
JNIEXPORT jint JNICALL FN(setCandSelect)(JNIEnv *env, jclass c, jint index) {
    if (index < 0 || index >= g_candCount) return -1;
    Word w = g_cand[index];
    if (g_contextLen > 0 && w.len < MAX_WORD) {
        jchar phrase[MAX_WORD];
        phrase[0] = g_context[g_contextLen - 1];
        memcpy(phrase + 1, w.text, w.len * sizeof(jchar));
        userAdd(phrase, w.len + 1, 1);
    }
    setContext(w.text, w.len);
    associate();
    return 0;
}
