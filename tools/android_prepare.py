#!/usr/bin/env python3
"""Puts every AAR's classes on the class path and makes R and the resource APK with Debian's aapt.

Run by Maven in generate-sources: android_prepare.py <target dir> <framework-res.apk>.
Reads target/aars.txt (dependency:build-classpath with includeTypes=aar), unzips each AAR's
classes.jar and libs/*.jar into target/classes (jetified when built on the Support Library),
then links src/main/res and every AAR's res in one aapt run: R for com.hjq.demo and for each AAR
package share one set of ids with target/resources.apk, which Robolectric reads.
"""
import os, re, shutil, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
base = os.path.dirname(target)
work = os.path.join(target, 'aars')
classes = os.path.join(target, 'classes')
os.makedirs(classes, exist_ok=True)


def fix_res(src, dst):
    """aapt v1 is stricter than aapt2: rewrite what it refuses."""
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        out = os.path.join(dst, os.path.relpath(root, src))
        os.makedirs(out, exist_ok=True)
        for name in files:
            path = os.path.join(root, name)
            if not name.endswith('.xml'):
                shutil.copy(path, os.path.join(out, name))
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
            text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
            if os.path.basename(root).startswith(('layout', 'xml')):
                text = text.replace('"@id/', '"@+id/')
            open(os.path.join(out, name), 'w', encoding='utf-8').write(text)


def jetify(jar):
    with zipfile.ZipFile(jar) as z:
        if not any(b'android/support/' in z.read(n) for n in z.namelist() if n.endswith('.class')):
            return jar
    out = jar[:-4] + '-jetified.jar'
    subprocess.run(['java', '-cp', os.environ['JETIFIER_CP'], os.path.join(base, 'tools', 'Jetify.java'), jar, out],
                   check=True)
    return out


aars = [p for p in open(os.path.join(target, 'aars.txt')).read().strip().split(os.pathsep) if p]
res_dirs, packages = [], []
for aar in aars:
    name = os.path.basename(aar)[:-4]
    folder = os.path.join(work, name)
    if not os.path.isdir(folder):
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder + '.tmp')
        os.rename(folder + '.tmp', folder)
        jars = [os.path.join(folder, 'classes.jar')]
        libs = os.path.join(folder, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jetify(jar)) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
        if os.path.isdir(os.path.join(folder, 'res')) and os.listdir(os.path.join(folder, 'res')):
            fix_res(os.path.join(folder, 'res'), os.path.join(folder, 'res-fixed'))
    if os.path.isdir(os.path.join(folder, 'res-fixed')):
        res_dirs.append(os.path.join(folder, 'res-fixed'))
        manifest = open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8').read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

app_res = os.path.join(target, 'res-app')
fix_res(os.path.join(base, 'src', 'main', 'res'), app_res)
r_dir = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
       '-I', framework, '-J', r_dir, '-F', os.path.join(target, 'resources.apk'), '-S', app_res]
for d in res_dirs:
    cmd += ['-S', d]
assets = os.path.join(base, 'src', 'main', 'assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
if packages:
    cmd += ['--extra-packages', ':'.join(sorted(set(packages)))]
subprocess.run(cmd, check=True)
