#!/usr/bin/env python3
"""Run before mvn: fetches the androidx and Material libraries, merges their classes into
target/libs/android-libs.jar and links the resources with Debian's aapt2 into
target/libs/resources.ap_ and R.java for the app and every library package."""
import glob, os, re, shutil, subprocess, zipfile

AARS = """activity:activity:1.7.2 annotation:annotation-experimental:1.1.0 appcompat:appcompat:1.5.0
appcompat:appcompat-resources:1.5.0 arch.core:core-runtime:2.2.0 asynclayoutinflater:asynclayoutinflater:1.0.0
cardview:cardview:1.0.0 constraintlayout:constraintlayout:2.0.1 coordinatorlayout:coordinatorlayout:1.1.0
core:core:1.8.0 core:core-ktx:1.8.0 cursoradapter:cursoradapter:1.0.0 customview:customview:1.1.0
documentfile:documentfile:1.0.0 drawerlayout:drawerlayout:1.1.1 dynamicanimation:dynamicanimation:1.0.0
emoji2:emoji2:1.2.0 emoji2:emoji2-views-helper:1.2.0 fragment:fragment:1.6.2 interpolator:interpolator:1.0.0
legacy:legacy-support-core-ui:1.0.0 legacy:legacy-support-core-utils:1.0.0 lifecycle:lifecycle-livedata:2.0.0
lifecycle:lifecycle-livedata-core:2.6.1 lifecycle:lifecycle-process:2.6.2 lifecycle:lifecycle-runtime:2.6.2
lifecycle:lifecycle-viewmodel:2.6.1 lifecycle:lifecycle-viewmodel-savedstate:2.6.1 loader:loader:1.0.0
localbroadcastmanager:localbroadcastmanager:1.0.0 print:print:1.0.0 profileinstaller:profileinstaller:1.3.0
recyclerview:recyclerview:1.1.0 savedstate:savedstate:1.2.1 slidingpanelayout:slidingpanelayout:1.0.0
startup:startup-runtime:1.1.1 swiperefreshlayout:swiperefreshlayout:1.0.0 tracing:tracing:1.0.0
transition:transition:1.2.0 vectordrawable:vectordrawable:1.1.0 vectordrawable:vectordrawable-animated:1.1.0
versionedparcelable:versionedparcelable:1.1.1 viewpager:viewpager:1.0.0 viewpager2:viewpager2:1.0.0
test:monitor:1.8.0"""
JARS = """annotation:annotation-jvm:1.8.1 arch.core:core-common:2.2.0 collection:collection:1.1.0
concurrent:concurrent-futures:1.1.0 lifecycle:lifecycle-common:2.6.2"""
ARTIFACTS = ['androidx.' + a + ':aar' for a in AARS.split()] + ['androidx.' + a + ':jar' for a in JARS.split()]
ARTIFACTS.append('com.google.android.material:material:1.9.0:aar')
LIBS = 'target/libs'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def fetch():
    deps = ''.join('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type>'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
                   '</dependency>' % tuple(a.split(':')) for a in ARTIFACTS)
    with open(LIBS + '/pom.xml', 'w') as pom:
        pom.write('<project><modelVersion>4.0.0</modelVersion><groupId>libs</groupId><artifactId>libs</artifactId>'
                  '<version>1</version><dependencies>%s</dependencies></project>' % deps)
    subprocess.run(['mvn', '-q', '-f', LIBS + '/pom.xml', 'dependency:copy-dependencies',
                    '-DoutputDirectory=download'], check=True)


def fixed(text, macros):
    # aapt2 of Android 10 knows neither macros nor android:lStar.
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', text)
    for _ in range(3):
        text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
    return text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')


def main():
    os.makedirs(LIBS, exist_ok=True)
    fetch()
    seen, packages, compiled = set(), [], []
    with zipfile.ZipFile(LIBS + '/android-libs.jar', 'w') as merged:
        for path in sorted(glob.glob(LIBS + '/download/*')):
            name = os.path.basename(path)[:-4]
            jars = [zipfile.ZipFile(path)]
            if path.endswith('.aar'):
                aar = jars.pop()
                jars += [zipfile.ZipFile(aar.open(n)) for n in aar.namelist() if re.match(r'(libs/.*|classes)\.jar$', n)]
                packages.append(re.search(r'package="([^"]+)"', aar.read('AndroidManifest.xml').decode()).group(1))
                res = [n for n in aar.namelist() if re.match(r'res/[^/]+/.', n) and not re.search(r'-v(3[1-9]|[4-9]\d)/', n)]
                text = {n: aar.read(n).decode() for n in res if n.endswith('.xml')}
                macros = dict(m for t in text.values() for m in re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', t))
                for n in res:
                    target = '%s/res/%s/%s' % (LIBS, name, n)
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    with open(target, 'wb') as out:
                        out.write(fixed(text[n], macros).encode() if n in text else aar.read(n))
                if res:
                    compiled += ['-R', aapt2_compile('%s/res/%s/res' % (LIBS, name), name)]
            for jar in jars:
                for entry in jar.infolist():
                    if entry.filename not in seen and not entry.is_dir():
                        seen.add(entry.filename)
                        merged.writestr(entry, jar.read(entry))
    shutil.rmtree('target/generated-sources/r', ignore_errors=True)
    subprocess.run(['aapt2', 'link', '-o', LIBS + '/resources.ap_', '-I', FRAMEWORK, '--manifest',
                    'src/main/AndroidManifest.xml', '--auto-add-overlay', *compiled, aapt2_compile('src/main/res', 'app'),
                    '--java', 'target/generated-sources/r', '--extra-packages', ':'.join(packages)], check=True)


def aapt2_compile(res, name):
    subprocess.run(['aapt2', 'compile', '--dir', res, '-o', '%s/%s.zip' % (LIBS, name)], check=True)
    return '%s/%s.zip' % (LIBS, name)


main()
