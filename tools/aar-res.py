#!/usr/bin/env python3
"""Helpers of tools/android-res.sh.
rewrite <aar dir>                       rewrites aapt2-only syntax in an unpacked AAR's res/ so that aapt (v1) reads it
ext <android-all.jar> <fw.apk> <out>    sources of android-ext.apk: framework resources newer than API 29, with real ids
rclasses <aars> <R.txt> <out>           each library's R.java from its R.txt, with the final ids of the app's R.txt
"""
import os, re, subprocess, sys, zipfile


def rewrite(d):
    res = os.path.join(d, 'res')
    if not os.path.isdir(res):
        return
    files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    macros = {}
    for p in files:
        if os.path.basename(os.path.dirname(p)).startswith('values'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
    for p in files:
        s = t = open(p, encoding='utf-8').read()
        values = os.path.basename(os.path.dirname(p)).startswith('values')
        for _ in range(3):
            t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        if values:
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)
            t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', t)
            t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
        else:
            t = re.sub(r'"@id/', '"@+id/', t)
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)


def ext(all_jar, fw, out):
    have = set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+)/([\w.]+)',
                          subprocess.run(['aapt', 'dump', 'resources', fw], capture_output=True, text=True).stdout))
    have = {(t, n.replace('.', '_')) for t, n in have}
    kinds = ['attr', 'color', 'string', 'id', 'bool', 'dimen', 'array', 'drawable', 'integer']
    cmd = ['javap', '-classpath', all_jar, '-constants'] + ['android.R$' + k for k in kinds]
    pub, val, kind = [], [], None
    for line in subprocess.run(cmd, capture_output=True, text=True).stdout.splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r'public static final int (\w+) = (-?\d+);', line)
        if not m or (kind, m.group(1)) in have:
            continue
        n, i = m.group(1), int(m.group(2)) & 0xffffffff
        pub.append(f'<public type="{kind}" name="{n}" id="0x{i:08x}"/>')
        val.append({'attr': f'<attr name="{n}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
                    'color': f'<color name="{n}">#ff000000</color>', 'string': f'<string name="{n}">{n}</string>',
                    'id': f'<item type="id" name="{n}"/>', 'bool': f'<bool name="{n}">false</bool>',
                    'dimen': f'<dimen name="{n}">0dp</dimen>', 'array': f'<array name="{n}"/>',
                    'drawable': f'<drawable name="{n}">#ff000000</drawable>',
                    'integer': f'<integer name="{n}">0</integer>'}[kind])
    os.makedirs(os.path.join(out, 'res', 'values'), exist_ok=True)
    open(os.path.join(out, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(out, 'res', 'values', 'ext.xml'), 'w').write(
        '<resources>\n' + '\n'.join(val) + '\n' + '\n'.join(pub) + '\n</resources>\n')


def rclasses(aars, rtxt, out):
    final = {}
    for line in open(rtxt):
        p = line.split(' ', 3)
        if len(p) == 4:
            final[(p[1], p[2])] = line.rstrip('\n')
    for d in sorted(os.listdir(aars)):
        lib = os.path.join(aars, d)
        r = os.path.join(lib, 'R.txt')
        if not os.path.isfile(r) or os.path.getsize(r) == 0:
            continue
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
        if pkg == 'com.rallelix.handwriteime':
            continue
        types = {}
        for line in open(r):
            p = line.split(' ', 3)
            if len(p) < 4:
                continue
            p = final.get((p[1], p[2]), line.rstrip('\n')).split(' ', 3)
            types.setdefault(p[1], {})[p[2]] = (p[0], p[3])
        src = [f'package {pkg};\n\npublic final class R {{']
        for t, fields in sorted(types.items()):
            src.append(f'  public static final class {t} {{')
            for n, (jt, v) in sorted(fields.items()):
                src.append(f'    public static {jt} {n} = {v};')
            src.append('  }')
        src.append('}\n')
        path = os.path.join(out, *pkg.split('.'))
        os.makedirs(path, exist_ok=True)
        open(os.path.join(path, 'R.java'), 'w').write('\n'.join(src))


if __name__ == '__main__':
    {'rewrite': rewrite, 'ext': ext, 'rclasses': rclasses}[sys.argv[1]](*sys.argv[2:])
