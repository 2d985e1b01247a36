#!/usr/bin/env python3
"""Android part of the Maven build (no Gradle, no Android SDK here).

Run by exec-maven-plugin at generate-sources, after maven-dependency-plugin has copied the AARs to
target/aar/. It puts each AAR's classes on the class path (target/classes), rewrites the AARs' res/ so
that Debian's aapt (v1) accepts them, links the app's and the libraries' resources into
target/resources.ap_ with R classes in target/generated-sources/r, and writes the
test_config.properties through which Robolectric finds the manifest and that resource apk.
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# AARs whose resources come first (dependents before what they depend on); the rest follow by name.
FIRST = ['material', 'appcompat', 'appcompat-resources', 'constraintlayout', 'cardview', 'fragment',
         'activity', 'coordinatorlayout', 'transition', 'core']
# The first commit ships androidx.recyclerview.R itself.
OWN_R = {'androidx.recyclerview'}
VERSIONED = re.compile(r'-v(\d+)$')


def rewrite_values(text, macros):
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    return expand(text, macros)


def expand(text, macros):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)


def library_res(aar, zf, out):
    names = [n for n in zf.namelist() if n.startswith('res/') and not n.endswith('/')]
    macros = {}
    for n in names:
        if n.startswith('res/values'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', zf.read(n).decode('utf-8')):
                macros[m.group(1)] = m.group(2).strip()
    for n in names:
        folder = n.split('/')[1]
        v = VERSIONED.search(folder)
        if v and int(v.group(1)) >= 30:
            continue
        data = zf.read(n)
        if n.endswith('.xml'):
            text = data.decode('utf-8')
            if folder.startswith('values'):
                text = rewrite_values(text, macros)
            else:
                text = expand(text.replace('"@id/', '"@+id/'), macros)
            data = text.encode('utf-8')
        path = os.path.join(out, n)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'wb') as f:
            f.write(data)


def lstar_package():
    """A tiny package named android that declares android:lStar (API 31) under its real id."""
    d = os.path.join(T, 'lstar')
    os.makedirs(os.path.join(d, 'res', 'values'), exist_ok=True)
    with open(os.path.join(d, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>')
    with open(os.path.join(d, 'res', 'values', 'attrs.xml'), 'w') as f:
        f.write('<resources><attr name="lStar" format="float"/>'
                '<public type="attr" name="lStar" id="0x01010647"/></resources>')
    apk = os.path.join(d, 'lstar.apk')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                    '-S', os.path.join(d, 'res'), '-I', FRAMEWORK, '-F', apk], check=True, capture_output=True)
    return apk


def main():
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    res_root = os.path.join(T, 'aar-res')
    shutil.rmtree(res_root, ignore_errors=True)
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, 'aar', '*.aar'))):
        name = re.sub(r'-[0-9][^-]*(-[A-Za-z0-9.]+)?\.aar$', '', os.path.basename(aar))
        with zipfile.ZipFile(aar) as zf:
            for n in zf.namelist():
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    with zipfile.ZipFile(io.BytesIO(zf.read(n))) as jar:
                        jar.extractall(classes, [m for m in jar.namelist() if m.endswith('.class')])
            package = re.search(r'package="([^"]+)"', zf.read('AndroidManifest.xml').decode('utf-8')).group(1)
            if any(n.startswith('res/') and not n.endswith('/') for n in zf.namelist()):
                out = os.path.join(res_root, name)
                library_res(aar, zf, out)
                libs.append((name, package, os.path.join(out, 'res')))
    libs.sort(key=lambda l: (FIRST.index(l[0]) if l[0] in FIRST else len(FIRST), l[0]))
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, 'resources.ap_')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-I', lstar_package(), '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for _, _, res in libs:
        cmd += ['-S', res]
    extra = sorted({p for _, p, _ in libs if p not in OWN_R})
    cmd += ['--extra-packages', ':'.join(extra), '-J', gen, '-F', apk]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode != 0:  # aapt's many ResourceType warnings are shown only when it fails
        sys.exit(run.stdout + run.stderr)
    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\n' % (manifest, apk))


if __name__ == '__main__':
    main()
