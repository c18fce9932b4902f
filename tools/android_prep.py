#!/usr/bin/env python3
"""Build-time Android glue for a plain-Maven build (runs in generate-sources, see pom.xml).

1. Unzips classes.jar (+ libs/*.jar) of every AAR into target/classes (main AARs) or
   target/test-classes (test-only AARs), merging META-INF/services files.
2. Compiles app res + every AAR's res with Debian's aapt (API 29 framework-res):
   - R.java for the app package and every AAR package that has resources (--extra-packages),
     compiled with javac straight into target/classes;
   - target/android/resources.ap_, the resource APK Robolectric loads.
   Resources that API 29's aapt cannot link are filtered (see FILTERS below).
3. Writes a merged manifest and com/android/tools/test_config.properties for Robolectric.
"""
import glob, hashlib, io, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
OUT = os.path.join(T, 'android')
FRAMEWORK = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
FRAMEWORK_API = 29           # API level of that framework-res.apk
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
ET.register_namespace('android', ANDROID_NS)
APP_EXTRA_PACKAGES = ['app']  # the sources import the app's R both as com.telridex.app.R and as app.R

def aar_name(path):
    return os.path.basename(path)[:-4]

def stub_classes():
    """Top-level classes that stand-ins in stubs/ provide: a library's class of the same name is left out."""
    names = set()
    for f in glob.glob(os.path.join(ROOT, 'stubs/**/*.kt'), recursive=True):
        t = open(f).read()
        pkg = re.search(r'^package\s+([\w.]+)', t, re.M)
        for m in re.finditer(r'^(?:(?:public|internal|data|abstract|open|sealed|enum|annotation|fun)\s+)*(?:class|object|interface)\s+(\w+)', t, re.M):
            names.add((pkg.group(1).replace('.', '/') + '/' if pkg else '') + m.group(1))
    return names

def unzip_classes(aar, dest, services, skip=frozenset()):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for j in jars:
            with zipfile.ZipFile(io.BytesIO(z.read(j))) as cj:
                for e in cj.infolist():
                    n = e.filename
                    if e.is_dir() or n.endswith('module-info.class') or n.startswith('META-INF/versions/') \
                            or n.upper() == 'META-INF/MANIFEST.MF' or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', n):
                        continue
                    if n.endswith('.class') and n[:-6].split('$')[0] in skip:
                        continue
                    if n.startswith('META-INF/services/'):
                        services.setdefault(n, []).append(cj.read(n).decode())
                        continue
                    p = os.path.join(dest, n)
                    os.makedirs(os.path.dirname(p), exist_ok=True)
                    with open(p, 'wb') as f: f.write(cj.read(n))

def write_services(dest, services):
    for n, parts in services.items():
        p = os.path.join(dest, n)
        os.makedirs(os.path.dirname(p), exist_ok=True)
        lines = []
        if os.path.exists(p): lines += open(p).read().splitlines()
        for part in parts:
            for l in part.splitlines():
                if l.strip() and l not in lines: lines.append(l)
        open(p, 'w').write('\n'.join(lines) + '\n')

# ---- resource filtering for the old (API 29) aapt --------------------------------------------
# Framework attributes newer than API 29 that AndroidX declares in styleables / uses in XML.
NEW_ANDROID_ATTRS = {'lStar'}
def res_dir_too_new(d):
    m = re.search(r'-v(\d+)(?:-|$)', os.path.basename(d))
    return m and int(m.group(1)) > FRAMEWORK_API

def filter_res(src, dst, removed):
    for d in sorted(os.listdir(src)):
        sd = os.path.join(src, d)
        if not os.path.isdir(sd) or res_dir_too_new(sd):
            continue  # values-v31 etc. reference API 30+ framework symbols; Robolectric falls back to lower qualifiers
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(sd):
            data = open(os.path.join(sd, f), 'rb').read()
            if f.endswith('.xml'):
                t = data.decode('utf-8')
                for a in NEW_ANDROID_ATTRS:
                    # inside <declare-styleable name="S">: drop <attr name="android:a"/>, remember S for the R patch
                    for m in re.finditer(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', t, re.S):
                        if re.search(r'<attr name="android:%s"\s*/>' % a, m.group(2)): removed.add((m.group(1), a))
                    t = re.sub(r'\s*<attr name="android:%s"\s*/>' % a, '', t)
                    t = re.sub(r'\s+android:%s="[^"]*"' % a, '', t)
                # aapt2-only syntax that aapt (v1) rejects
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
                data = t.encode('utf-8')
            open(os.path.join(dst, d, f), 'wb').write(data)

def manifest_package(xml):
    m = re.search(r'<manifest[^>]*\spackage="([^"]+)"', xml, re.S)
    return m.group(1) if m else None

def main():
    main_aars = {aar_name(p): p for p in glob.glob(os.path.join(T, 'aars/main/*.aar'))}
    all_aars = {aar_name(p): p for p in glob.glob(os.path.join(T, 'aars/all/*.aar'))}
    stamp_src = ''.join(sorted(all_aars)) + ''.join(sorted(main_aars))
    for base in ('src/main/res', 'src/main/AndroidManifest.xml', 'tools/android_prep.py', 'stubs'):
        for p in sorted(glob.glob(os.path.join(ROOT, base, '**'), recursive=True)) or [os.path.join(ROOT, base)]:
            if os.path.isfile(p): stamp_src += p + str(os.path.getmtime(p))
    stamp = hashlib.sha1(stamp_src.encode()).hexdigest()
    stamp_file = os.path.join(OUT, 'stamp')
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp and os.path.exists(os.path.join(T, 'classes/.aars-unpacked')):
        print('android_prep: up to date'); return

    shutil.rmtree(OUT, ignore_errors=True); os.makedirs(OUT)
    stubs = stub_classes()
    # 1. classes
    for dest, names in ((os.path.join(T, 'classes'), main_aars), (os.path.join(T, 'test-classes'), {n: p for n, p in all_aars.items() if n not in main_aars})):
        os.makedirs(dest, exist_ok=True)
        services = {}
        for n in sorted(names): unzip_classes(names[n], dest, services, stubs)
        write_services(dest, services)
    open(os.path.join(T, 'classes/.aars-unpacked'), 'w').write('\n'.join(sorted(main_aars)))

    # 2. resources
    app_manifest = open(os.path.join(ROOT, 'src/main/AndroidManifest.xml')).read()
    app_pkg = manifest_package(app_manifest)
    res_dirs, packages, lib_activities, removed = [], [], [], set()
    for n in sorted(all_aars):
        with zipfile.ZipFile(all_aars[n]) as z:
            names = z.namelist()
            man = z.read('AndroidManifest.xml').decode('utf-8') if 'AndroidManifest.xml' in names else ''
            pkg = manifest_package(man)
            # activities declared by libraries (e.g. ui-test-manifest's ComponentActivity)
            if man:
                app_el = ET.fromstring(man).find('application')
                for a in (app_el.findall('activity') if app_el is not None else []):
                    name = a.get(f'{{{ANDROID_NS}}}name')
                    if name.startswith('.'): a.set(f'{{{ANDROID_NS}}}name', pkg + name)
                    lib_activities.append(ET.tostring(a, encoding='unicode'))
            has_res = any(x.startswith('res/') and not x.endswith('/') for x in names)
            rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
            if not has_res and not rtxt.strip(): continue
            if pkg and pkg != app_pkg and pkg not in packages: packages.append(pkg)
            if has_res:
                raw = os.path.join(OUT, 'raw', n)
                for x in names:
                    if x.startswith('res/') and not x.endswith('/'): z.extract(x, raw)
                filt = os.path.join(OUT, 'res', n)
                filter_res(os.path.join(raw, 'res'), filt, removed)
                res_dirs.append(filt)

    # merged manifest: the app's, plus library <activity> entries
    merged = app_manifest
    if lib_activities:
        merged = re.sub(r'(</application>)', '\n'.join(lib_activities) + r'\n\1', merged, count=1)
    merged_path = os.path.join(OUT, 'AndroidManifest.xml')
    open(merged_path, 'w').write(merged)

    gen = os.path.join(OUT, 'r-src'); os.makedirs(gen)
    apk = os.path.join(OUT, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', merged_path, '-I', FRAMEWORK, '-J', gen, '-F', apk]
    if os.path.isdir(os.path.join(ROOT, 'src/main/res')): cmd += ['-S', os.path.join(ROOT, 'src/main/res')]
    for d in res_dirs: cmd += ['-S', d]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')): cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    packages += [p for p in APP_EXTRA_PACKAGES if p not in packages]
    if packages: cmd += ['--extra-packages', ':'.join(packages)]
    open(os.path.join(OUT, 'aapt-command.txt'), 'w').write(' '.join(cmd) + '\n')
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt failed:\n' + r.stderr[-6000:])

    # patch R for attributes filtered above: alias S_android_a to S_a (same meaning, app-namespace attr)
    # so library code reading R.styleable.S_android_a still links and reads a valid index.
    for rj in glob.glob(os.path.join(gen, '**/R.java'), recursive=True):
        src = open(rj).read()
        extra = ''
        for s, a in sorted(removed):
            field = f'{s}_android_{a}'
            if re.search(r'\b%s\b' % field, src): continue
            alt = re.search(r'public static (?:final )?int %s_%s\s*=\s*(\d+);' % (s, a), src)
            extra += f'        public static final int {field} = {alt.group(1) if alt else 0};\n'
        if extra:
            src = re.sub(r'(public static final class styleable \{\n)', lambda m: m.group(1) + extra, src, count=1)
            open(rj, 'w').write(src)

    sources = glob.glob(os.path.join(gen, '**/*.java'), recursive=True)
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-d', os.path.join(T, 'classes')] + sources,
                       capture_output=True, text=True)
    if r.returncode: sys.exit('javac R failed:\n' + r.stderr[-4000:])

    # 3. Robolectric build-system config (what AGP writes for includeAndroidResources=true)
    cfg_dir = os.path.join(T, 'test-classes/com/android/tools'); os.makedirs(cfg_dir, exist_ok=True)
    open(os.path.join(cfg_dir, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={merged_path}\n'
        f'android_resource_apk={apk}\n'
        f'android_custom_package={app_pkg}\n')
    open(stamp_file, 'w').write(stamp)
    print(f'android_prep: {len(main_aars)} main / {len(all_aars)} total AARs, {len(res_dirs)} res dirs, '
          f'R for {1 + len(packages)} packages, filtered {sorted(removed)}')

if __name__ == '__main__':
    main()
