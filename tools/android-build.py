#!/usr/bin/env python3
"""Android build steps Maven has no plugin for; run by exec-maven-plugin in generate-sources.

Input: the AAR files that maven-dependency-plugin:copy-dependencies put in
  <build>/aar/main/*.aar (compile+runtime scope) and <build>/aar/test/*.aar (test scope).
Output:
  - <build>/aapt/AndroidManifest.xml: src/main/AndroidManifest.xml merged with every AAR's
    manifest (components, permissions), ${applicationId} replaced, tools:* dropped;
  - <build>/aapt/resources.ap_: aapt2 compile of src/main/res and of every AAR's res/, linked with
    all of them as overlays (app last, so it wins) against --framework-res. That table is Debian's
    (API 29), so what the libraries give for later platforms is left out as they are unpacked:
    resource folders qualified -v30 and up, and the android:lStar attribute (core's colour state
    lists carry their own lStar beside it). Debian's aapt2 predates <macro>: macros are expanded;
  - <build>/generated-sources/aapt: one final R table (ids pinned by res/values/public.xml), as R.java
    in the manifest package and in every --r-packages package, and, from each AAR's R.txt, an
    R.java in the library's package with the library's symbols and the final ids.
Everything is skipped when its inputs are older than its outputs; after changing the
dependency set run mvn clean (stale AARs are not removed).
"""
import argparse, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID = 'http://schemas.android.com/apk/res/android'
TOOLS = 'http://schemas.android.com/tools'
A = '{%s}' % ANDROID
FRAMEWORK_API = 29


def newest(path):
    m = 0
    for root, _, files in os.walk(path):
        for f in files:
            m = max(m, os.path.getmtime(os.path.join(root, f)))
    return m if os.path.exists(path) else 0


def mtime(p):
    return os.path.getmtime(p) if os.path.exists(p) else 0


def unpack_aar(aar, dest):
    """Extract aar into dest/ and make its res/ fit the framework table."""
    stamp = os.path.join(dest, '.unpacked')
    if mtime(stamp) >= mtime(aar):
        return
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    res = os.path.join(dest, 'res')
    if os.path.isdir(res):
        fit_resources(res)
    open(stamp, 'w').close()


MACRO_RE = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
LSTAR_RE = re.compile(r'\s*<attr name="android:lStar"\s*/>|\s+android:lStar="[^"]*"')


def fit_resources(res):
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) > FRAMEWORK_API:
            shutil.rmtree(os.path.join(res, d))
    files = []
    for root, _, fs in os.walk(res):
        files += [os.path.join(root, f) for f in fs if f.endswith('.xml')]
    macros, texts = {}, {}
    for f in files:
        t = open(f, encoding='utf-8').read()
        texts[f] = t
        if '<macro' in t:
            macros.update({m.group(1): m.group(2).strip() for m in MACRO_RE.finditer(t)})
    ref = re.compile(r'@macro/([A-Za-z0-9_.]+)')
    for _ in range(5):   # macros may refer to macros
        macros = {k: ref.sub(lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}
    for f, t in texts.items():
        n = MACRO_RE.sub('', t) if '<macro' in t else t
        if macros:
            n = ref.sub(lambda m: macros.get(m.group(1), m.group(0)), n)
        n = LSTAR_RE.sub('', n)
        if n != t:
            open(f, 'w', encoding='utf-8').write(n)


VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'bool': 'bool',
              'integer': 'integer', 'plurals': 'plurals', 'attr': 'attr', 'declare-styleable': 'styleable',
              'array': 'array', 'string-array': 'array', 'integer-array': 'array', 'drawable': 'drawable',
              'fraction': 'fraction'}


def defined_resources(res_dirs):
    """(type, name as R spells it) -> resource name, for every resource the folders define."""
    out = {}

    def add(typ, name):
        out[(typ, name.replace('.', '_'))] = name
    for res in res_dirs:
        if not os.path.isdir(res):
            continue
        for d in os.listdir(res):
            typ = d.split('-')[0]
            for root, _, files in os.walk(os.path.join(res, d)):
                for f in files:
                    path = os.path.join(root, f)
                    text = open(path, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
                    if typ == 'values':
                        for m in re.finditer(r'<([\w-]+)\s+(?:[^>]*?\s)?name="([^"]+)"', text):
                            tag, name = m.group(1), m.group(2)
                            if tag == 'item':
                                t = re.search(r'type="(\w+)"', m.group(0)) or \
                                    re.search(r'type="(\w+)"', text[m.start():text.find('>', m.start())])
                                if t:
                                    add(t.group(1), name)
                            elif tag in VALUE_TAGS:
                                add(VALUE_TAGS[tag], name)
                    else:
                        add(typ, f.split('.')[0])
                    for m in re.finditer(r'@\+id/([\w.]+)', text):
                        add('id', m.group(1))
    return out


def stage_app_res(app_res, lib_res_dirs, out_dir):
    """Copy the app's res/ to out_dir, keeping of values/public*.xml only the pins of resources that
    are defined (by the app or a library), under the name that defines them."""
    defined = defined_resources([app_res] + lib_res_dirs)
    shutil.rmtree(out_dir, ignore_errors=True)
    shutil.copytree(app_res, out_dir)
    values = os.path.join(out_dir, 'values')
    for pub in [os.path.join(values, f) for f in os.listdir(values) if f.startswith('public')] \
            if os.path.isdir(values) else []:
        lines = []
        for line in open(pub, encoding='utf-8'):
            m = re.search(r'<public type="(\w+)" name="([^"]+)"', line)
            if m:
                name = defined.get((m.group(1), m.group(2).replace('.', '_')))
                if name is None:
                    continue
                line = line.replace('name="%s"' % m.group(2), 'name="%s"' % name)
            lines.append(line)
        open(pub, 'w', encoding='utf-8').write(''.join(lines))


def lib_package(manifest):
    if not os.path.exists(manifest):
        return None
    return ET.parse(manifest).getroot().get('package')


# ------------------------------------------------------------------ manifest
def merge_manifests(app_manifest, lib_manifests, package, min_sdk, target_sdk, out):
    ET.register_namespace('android', ANDROID)
    ET.register_namespace('tools', TOOLS)
    app = ET.parse(app_manifest).getroot()
    app.set('package', package)
    application = app.find('application')
    if application is None:
        application = ET.SubElement(app, 'application')

    def key(el, pkg):
        n = el.get(A + 'name')
        if n and n.startswith('.'):
            n = pkg + n
        return (el.tag, n)

    have_top = {key(e, package) for e in app}
    have_app = {key(e, package): e for e in application}
    for lm in lib_manifests:
        lroot = ET.parse(lm).getroot()
        lpkg = lroot.get('package') or ''
        for e in lroot:
            if e.tag in ('uses-permission', 'uses-permission-sdk-23', 'permission', 'uses-feature') \
                    and key(e, lpkg) not in have_top:
                app.insert(0, e)
                have_top.add(key(e, lpkg))
        lapp = lroot.find('application')
        if lapp is None:
            continue
        for e in lapp:
            if e.get('{%s}node' % TOOLS) == 'remove':
                continue
            k = key(e, lpkg)
            if k[1] and k[1].startswith(lpkg + '.') and e.get(A + 'name', '').startswith('.'):
                e.set(A + 'name', k[1])
            if k in have_app:   # e.g. androidx.startup's InitializationProvider: merge meta-data
                tgt = have_app[k]
                names = {c.get(A + 'name') for c in tgt}
                for c in e:
                    if c.get(A + 'name') not in names and c.get('{%s}node' % TOOLS) != 'remove':
                        tgt.append(c)
                continue
            application.append(e)
            have_app[k] = e
    if app.find('uses-sdk') is None:
        us = ET.Element('uses-sdk')
        us.set(A + 'minSdkVersion', str(min_sdk))
        us.set(A + 'targetSdkVersion', str(target_sdk))
        app.insert(0, us)
    for el in app.iter():      # <property> (API 31) is unknown to Debian's aapt2
        for c in [c for c in el if c.tag == 'property']:
            el.remove(c)
    for el in app.iter():      # tools:* attributes mean nothing after merging
        for k in [k for k in el.attrib if k.startswith('{%s}' % TOOLS)]:
            del el.attrib[k]
    text = ET.tostring(app, encoding='unicode').replace('${applicationId}', package)
    new = '<?xml version="1.0" encoding="utf-8"?>\n' + text + '\n'
    if not os.path.exists(out) or open(out).read() != new:
        open(out, 'w').write(new)


# ------------------------------------------------------------------ R classes
def parse_rtxt(path):
    """R.txt lines: 'int type name 0x..' or 'int[] styleable name { .. }'."""
    out = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


def write_r_java(pkg, symbols, final_ids, gen_dir, final=False):
    by_type = {}
    for (typ, name) in symbols:
        val = final_ids.get((typ, name))
        if val is None and typ == 'styleable' and '_android_' in name:
            # an index of a framework attribute the table lacks: the library's own attr of that name
            val = final_ids.get((typ, name.replace('_android_', '_')))
        if val is None:
            continue
        by_type.setdefault(typ, []).append((name, val[0], val[1]))
    d = os.path.join(gen_dir, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    mod = 'public static final' if final else 'public static'
    lines = [f'package {pkg};', '', '/** Generated by tools/android-build.py */',
             'public final class R {', '  private R() {}']
    for typ in sorted(by_type):
        lines.append(f'  public static final class {typ} {{')
        lines.append(f'    private {typ}() {{}}')
        for name, jtype, val in sorted(by_type[typ]):
            lines.append(f'    {mod} {jtype} {name} = {val};')
        lines.append('  }')
    lines.append('}')
    content = '\n'.join(lines) + '\n'
    f = os.path.join(d, 'R.java')
    if not os.path.exists(f) or open(f).read() != content:
        open(f, 'w').write(content)


# ------------------------------------------------------------------ main
def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--basedir', required=True)
    ap.add_argument('--build-dir', required=True)
    ap.add_argument('--package', required=True)
    ap.add_argument('--r-packages', default='')
    ap.add_argument('--framework-res', required=True)
    ap.add_argument('--aapt2', default='aapt2')
    ap.add_argument('--min-sdk', default='24')
    ap.add_argument('--target-sdk', default='34')
    o = ap.parse_args()
    b = o.build_dir
    aapt_dir = os.path.join(b, 'aapt')
    gen_dir = os.path.join(b, 'generated-sources', 'aapt')
    os.makedirs(os.path.join(aapt_dir, 'compiled'), exist_ok=True)
    os.makedirs(gen_dir, exist_ok=True)

    # 1. unpack AARs (main ones first: their order is the resource overlay order)
    libs = []   # (name, dir)
    for scope in ('main', 'test'):
        src = os.path.join(b, 'aar', scope)
        if not os.path.isdir(src):
            continue
        for f in sorted(os.listdir(src)):
            if f.endswith('.aar'):
                dest = os.path.join(aapt_dir, 'aar', f[:-4])
                unpack_aar(os.path.join(src, f), dest)
                libs.append((f[:-4], dest))

    # 2. merged manifest
    merged = os.path.join(aapt_dir, 'AndroidManifest.xml')
    lib_manifests = [os.path.join(d, 'AndroidManifest.xml') for _, d in libs
                     if os.path.exists(os.path.join(d, 'AndroidManifest.xml'))]
    merge_manifests(os.path.join(o.basedir, 'src/main/AndroidManifest.xml'), lib_manifests,
                    o.package, o.min_sdk, o.target_sdk, merged)

    # 3. aapt2 compile (per library, cached) + link
    flats = []
    for name, d in libs:
        res = os.path.join(d, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        out = os.path.join(aapt_dir, 'compiled', name + '.zip')
        if mtime(out) < newest(res):
            subprocess.check_call([o.aapt2, 'compile', '--dir', res, '-o', out])
        flats.append(out)
    app_res = os.path.join(o.basedir, 'src/main/res')
    app_flat = os.path.join(aapt_dir, 'compiled', 'app.zip')
    if os.path.isdir(app_res):
        if mtime(app_flat) < max(newest(app_res), mtime(__file__)):
            staged = os.path.join(aapt_dir, 'app-res')
            stage_app_res(app_res, [os.path.join(d, 'res') for _, d in libs], staged)
            subprocess.check_call([o.aapt2, 'compile', '--dir', staged, '-o', app_flat])
        flats.append(app_flat)       # last overlay wins: app resources override libraries

    apk = os.path.join(aapt_dir, 'resources.ap_')
    rtxt = os.path.join(aapt_dir, 'R.txt')
    app_assets = os.path.join(o.basedir, 'src/main/assets')
    inputs = max([mtime(f) for f in flats] + [mtime(merged), newest(app_assets)]
                 + [mtime(os.path.join(d, '.unpacked')) for _, d in libs])   # AAR assets
    if mtime(apk) < inputs:
        cmd = [o.aapt2, 'link', '-o', apk, '-I', o.framework_res, '--manifest', merged,
               '--java', gen_dir, '--custom-package', o.package, '--auto-add-overlay',
               '--output-text-symbols', rtxt, '--no-version-vectors',
               '--min-sdk-version', o.min_sdk, '--target-sdk-version', o.target_sdk]
        for f in flats:
            cmd += ['-R', f]
        for assets in [os.path.join(d, 'assets') for _, d in libs] + [app_assets]:
            if os.path.isdir(assets):
                cmd += ['-A', assets]
        print('aapt2 link with %d resource sets' % len(flats), file=sys.stderr)
        subprocess.check_call(cmd)

    # 4. the same final R in every package the code names it in; library R classes from R.txt
    final_ids = parse_rtxt(rtxt)
    for pkg in [p for p in o.r_packages.split(',') if p and p != o.package]:
        write_r_java(pkg, final_ids, final_ids, gen_dir, final=True)
    per_pkg = {}
    for name, d in libs:
        pkg = lib_package(os.path.join(d, 'AndroidManifest.xml'))
        lr = os.path.join(d, 'R.txt')
        if pkg and pkg != o.package and pkg not in o.r_packages.split(',') \
                and os.path.exists(lr) and os.path.getsize(lr) > 0:
            per_pkg.setdefault(pkg, {}).update(parse_rtxt(lr))
    for pkg, symbols in per_pkg.items():
        write_r_java(pkg, symbols, final_ids, gen_dir)


if __name__ == '__main__':
    main()
