#!/usr/bin/env python3
"""Makes the AARs' res/ folders digestible by Debian's aapt v1 (API-29 framework-res).
usage: aapt1compat.py OUTDIR LIBDIR...   (each LIBDIR has res/)
Each LIBDIR's res/ is copied to OUTDIR/<name>/res and rewritten there:
- <id name=X/> -> <item type="id" name=X/>
- <macro> definitions inlined into @macro/ references, then dropped
- duplicate <attr> entries inside one <declare-styleable> dropped
- android:ATTR unknown to the framework jar (lStar) removed
- res dirs above v29 dropped"""
import sys, re, shutil, pathlib
strip=['lStar']; MAXAPI=29
out=pathlib.Path(sys.argv[1]); libs=[pathlib.Path(a) for a in sys.argv[2:]]
if out.exists(): shutil.rmtree(out)
macros={}
for lib in libs:
    for f in (lib/'res').glob('values*/*.xml'):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', f.read_text(errors='ignore'), re.S):
            macros[m.group(1)]=m.group(2).strip()
def expand(v, depth=0):
    return re.sub(r'@macro/([\w.]+)', lambda m: expand(macros.get(m.group(1), m.group(0)), depth+1) if depth<10 else m.group(0), v)
def dedupe_styleables(t):
    def fix(m):
        seen=set(); body=m.group(2)
        def one(a):
            n=a.group(1)
            if n in seen: return ''
            seen.add(n); return a.group(0)
        body=re.sub(r'<attr name="([^"]+)"(?:\s*/>|[^>]*>.*?</attr>)', one, body, flags=re.S)
        return m.group(1)+body+m.group(3)
    return re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', fix, t, flags=re.S)
n=0; dropped=0
for lib in libs:
    dst=out/lib.name; shutil.copytree(lib/'res', dst/'res')
    for d in list((dst/'res').iterdir()):
        m=re.search(r'-v(\d+)$', d.name)
        if m and int(m.group(1))>MAXAPI: shutil.rmtree(d); dropped+=1
    for f in (dst/'res').rglob('*.xml'):
        t=f.read_text(errors='ignore'); o=t
        if '<id ' in t: t=re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        if '<macro' in t: t=re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', t, flags=re.S)
        if '@macro/' in t: t=expand(t)
        if '<declare-styleable' in t: t=dedupe_styleables(t)
        t=re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
        t=re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', t)
        t=re.sub(r'<dimen name="([^"]+)">([0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        if not f.parent.name.startswith('values'): t=t.replace('"@id/', '"@+id/')
        for a in strip:
            t=re.sub(r'<attr name="android:%s"\s*/>'%a, '', t)
            t=re.sub(r'<attr name="android:%s"[^>]*>.*?</attr>'%a, '', t, flags=re.S)
            t=re.sub(r'<item name="android:%s">.*?</item>'%a, '', t, flags=re.S)
            t=re.sub(r'\s+android:%s="[^"]*"'%a, '', t)
        if t!=o: f.write_text(t); n+=1
print(f"rewrote {n} files; {len(macros)} macros inlined; dropped {dropped} res dirs above v{MAXAPI}", file=sys.stderr)
