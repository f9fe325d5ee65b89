#!/usr/bin/env python3
"""The Android steps that Maven has no plugin for.

unpack TARGET           unzip TARGET/aars/*.aar, merge their classes into TARGET/aar-classes.jar and
                        copy their resources to TARGET/aar-res, rewritten so that Debian's aapt v1 takes them.
aapt ROOT DEPS OUT      make R (OUT/r) and the resource APK (OUT/resources.ap_) from ROOT/src/main/res,
                        the manifest and every library's resources, and Robolectric's test_config.properties.
native ROOT OUT         build the stand-in of the native library apikeys for this machine.
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Framework attributes newer than that framework: dropped from the libraries' styleables for aapt,
# then put back into each R's styleable arrays, so that the libraries find their fields and the
# framework that Robolectric runs reads the values.
NEWER_ATTRS = {"lStar": 0x01010647}
# Resource folders for API levels newer than the framework that aapt links against name attributes
# it does not know; the older folders hold the same resources.
NEWER_THAN_FRAMEWORK = re.compile(r"-v(3[0-9])\b")


def unpack(target):
    aars = sorted(glob.glob(os.path.join(target, "aars", "*.aar")))
    shutil.rmtree(os.path.join(target, "aar"), ignore_errors=True)
    merged = os.path.join(target, "merged-classes")
    shutil.rmtree(merged, ignore_errors=True)
    shutil.rmtree(os.path.join(target, "aar-res"), ignore_errors=True)
    os.makedirs(merged)
    packages = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(target, "aar", name)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        # Kotlin finds top-level functions through META-INF/*.kotlin_module.
                        if not entry.endswith("/") and (not entry.startswith("META-INF/") or entry.endswith(".kotlin_module")):
                            dest = os.path.join(merged, entry)
                            if not os.path.exists(dest):
                                z.extract(entry, merged)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            dest = os.path.join(target, "aar-res", name)
            rewrite_res(res, dest)
            packages.append(f"{package} {dest}")
    subprocess.run(["jar", "cf", os.path.join(target, "aar-classes.jar"), "-C", merged, "."], check=True)
    with open(os.path.join(target, "aar-res", "packages.txt"), "w") as f:
        f.write("\n".join(packages) + "\n")


def rewrite_res(res, dest):
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    ids = set()
    for folder in sorted(os.listdir(res)):
        if NEWER_THAN_FRAMEWORK.search(folder):
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for file in os.listdir(os.path.join(res, folder)):
            src = os.path.join(res, folder, file)
            target = os.path.join(dest, folder, file)
            if not file.endswith(".xml"):
                shutil.copy(src, target)
                continue
            text = open(src, encoding="utf-8").read()
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>',
                          r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
            for attr in NEWER_ATTRS:
                text = re.sub(rf'\s+android:{attr}="[^"]*"', "", text)
                text = re.sub(rf'\s*<attr name="android:{attr}"\s*/>', "", text)
            text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
            text = dedupe_styleable_attrs(text)
            ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', text))
            open(target, "w", encoding="utf-8").write(text)
    write_ids(os.path.join(dest, "values", "aapt_ids.xml"), ids)


def dedupe_styleable_attrs(text):
    def one(m):
        seen = set()
        def attr(a):
            key = a.group(1)
            if key in seen:
                return ""
            seen.add(key)
            return a.group(0)
        return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', attr, m.group(0), flags=re.S)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', one, text, flags=re.S)


def write_ids(path, ids):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            f.write(f'    <item type="id" name="{i}"/>\n')
        f.write("</resources>\n")


def aapt(root, deps, out):
    libs = [line.split(" ", 1) for line in open(os.path.join(deps, "aar-res", "packages.txt")).read().split("\n") if line]
    os.makedirs(out, exist_ok=True)
    app_res = os.path.join(root, "src", "main", "res")
    manifest = merge_manifests(os.path.join(root, "src", "main", "AndroidManifest.xml"), deps, out)
    app_ids = set()
    for path in glob.glob(os.path.join(app_res, "*", "*.xml")):
        app_ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', open(path, encoding="utf-8").read()))
    generated = os.path.join(out, "res-ids")
    write_ids(os.path.join(generated, "values", "aapt_ids.xml"), app_ids)
    gen = os.path.join(out, "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(out, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-J", gen,
               "-M", manifest, "-I", FRAMEWORK, "-F", apk, "-S", generated]
    if os.path.isdir(app_res):
        command += ["-S", app_res]
    for _, res in libs:
        command += ["-S", res]
    command += ["--extra-packages", ":".join(sorted({p for p, _ in libs}))]
    subprocess.run(command, check=True)
    styleables = {}
    for _, res in libs:
        for path in glob.glob(os.path.join(os.path.dirname(res), os.path.basename(res), "..", "..", "aar",
                                           os.path.basename(res), "res", "values", "*.xml")):
            for m in re.finditer(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>',
                                 open(path, encoding="utf-8").read(), re.S):
                for attr in NEWER_ATTRS:
                    if f'name="android:{attr}"' in m.group(2):
                        styleables.setdefault(m.group(1), set()).add(attr)
    for r_java in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        text = open(r_java, encoding="utf-8").read()
        for styleable, attrs in styleables.items():
            for attr in attrs:
                text = put_back(text, styleable, attr)
        open(r_java, "w", encoding="utf-8").write(text)
    config = os.path.join(out, "test-config", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n"
                f"android_custom_package=com.renbenex.renbenex\n")


def merge_manifests(manifest, deps, out):
    """The app's manifest with what each library declares in its own (providers, services,
    activities, receivers, meta-data, permissions), as an Android build merges them."""
    android = "http://schemas.android.com/apk/res/android"
    ET.register_namespace("android", android)
    app = ET.parse(manifest).getroot()
    package = app.get("package")
    application = app.find("application")
    names = {e.get(f"{{{android}}}name"): e for e in app.iter()}
    for lib in sorted(glob.glob(os.path.join(deps, "aar", "*", "AndroidManifest.xml"))):
        text = open(lib, encoding="utf-8").read().replace("${applicationId}", package)
        text = re.sub(r'\s+tools:[A-Za-z]+="[^"]*"', "", text).replace('xmlns:tools="http://schemas.android.com/tools"', "")
        root = ET.fromstring(text)
        for parent, children in ((app, root.findall("uses-permission")),
                                 (application, list(root.find("application") if root.find("application") is not None else []))):
            for child in children:
                name = child.get(f"{{{android}}}name")
                if name not in names:
                    names[name] = child
                    parent.insert(len(parent) if parent is application else 0, child)
                else:
                    # One provider that several libraries declare, such as androidx.startup's,
                    # gathers the meta-data of each.
                    known = {e.get(f"{{{android}}}name") for e in names[name]}
                    names[name].extend(e for e in child if e.get(f"{{{android}}}name") not in known)
    merged = os.path.join(out, "AndroidManifest.xml")
    ET.ElementTree(app).write(merged, encoding="utf-8", xml_declaration=True)
    return merged


def put_back(text, styleable, attr):
    array = re.search(rf'(public static final int\[\] {styleable} = {{)([^}}]*)(}};)', text)
    if not array:
        return text
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', array.group(2))]
    index = sum(1 for i in ids if i < NEWER_ATTRS[attr])
    ids.insert(index, NEWER_ATTRS[attr])
    text = text[:array.start(2)] + "\n            " + ", ".join(f"0x{i:08x}" for i in ids) + "\n        " + text[array.end(2):]
    text = re.sub(rf'(public static final int {styleable}_\w+ = )(\d+);',
                  lambda m: f"{m.group(1)}{int(m.group(2)) + (int(m.group(2)) >= index)};", text)
    return text.replace(array.group(3), array.group(3) + f"\n        public static final int {styleable}_android_{attr} = {index};", 1)


def native(root, out):
    os.makedirs(out, exist_ok=True)
    if not os.path.exists(os.path.join(root, "stubs", "src", "main", "c", "apikeys.c")):
        return
    java_home = os.environ.get("JAVA_HOME") or os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac"))))
    subprocess.run(["gcc", "-shared", "-fPIC", "-O2", f"-I{java_home}/include", f"-I{java_home}/include/linux",
                    "-o", os.path.join(out, "libapikeys.so"), os.path.join(root, "stubs", "src", "main", "c", "apikeys.c")],
                   check=True)


if __name__ == "__main__":
    {"unpack": unpack, "aapt": aapt, "native": native}[sys.argv[1]](*sys.argv[2:])
