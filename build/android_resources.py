#!/usr/bin/env python3
"""Build step for the Android parts Maven lacks (run by exec-maven-plugin in generate-sources).

Usage: android_resources.py TARGET_DIR FRAMEWORK_RES_APK

- Each AAR that maven-dependency-plugin copied to TARGET/aar is unpacked to TARGET/aar/NAME, and
  its classes.jar (and libs/*.jar) into TARGET/classes, so javac, kotlinc and Robolectric see them.
- Library res/ folders are copied to TARGET/aar-res with the few rewrites Debian's aapt (v1)
  needs, then linked with src/main/res by aapt against the framework-res.apk given.
- aapt writes R.java for the app and for every library package into TARGET/generated-sources/r
  and the resource package TARGET/resources.ap_, which Robolectric reads in its binary mode
  through com/android/tools/test_config.properties on the test class path.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "com.open.wifi.freewificonnect"


def library_package(aar_dir):
    manifest = open(os.path.join(aar_dir, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package\s*=\s*"([^"]+)"', manifest).group(1)


def unpack_classes(aar_dir, classes_dir):
    jars = [os.path.join(aar_dir, "classes.jar")]
    libs = os.path.join(aar_dir, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, name) for name in sorted(os.listdir(libs)) if name.endswith(".jar")]
    for jar in jars:
        if not os.path.isfile(jar):
            continue
        with zipfile.ZipFile(jar) as archive:
            for entry in archive.namelist():
                if entry.endswith(".class") and not entry.endswith("module-info.class"):
                    archive.extract(entry, classes_dir)


def rewrite_values(text):
    # aapt v1 knows no <id> or <macro> tags.
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\b[^>]*>.*?</macro>', '', text, flags=re.S)
    # Inside a declare-styleable an android: attribute may not carry its own format.
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                  lambda tag: re.sub(r'\s+format="[^"]*"', '', tag.group(0)), text)
    return text


def rewrite_layout(text):
    # aapt v1 does not accept an @id/ reference to an id that is declared later in the file.
    return text.replace('"@id/', '"@+id/')


def copy_res(src, dst):
    for root, _, files in os.walk(src):
        folder = os.path.relpath(root, src)
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in files:
            source = os.path.join(root, name)
            target = os.path.join(dst, folder, name)
            if name.endswith(".xml"):
                text = open(source, encoding="utf-8").read()
                kind = folder.split("-")[0]
                if kind == "values":
                    text = rewrite_values(text)
                elif kind == "layout":
                    text = rewrite_layout(text)
                open(target, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(source, target)


def main():
    target, framework = sys.argv[1], sys.argv[2]
    basedir = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    aar_root = os.path.join(target, "aar")
    classes_dir = os.path.join(target, "classes")
    res_root = os.path.join(target, "aar-res")
    r_dir = os.path.join(target, "generated-sources", "r")
    os.makedirs(classes_dir, exist_ok=True)
    shutil.rmtree(res_root, ignore_errors=True)
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)

    packages, res_dirs = [], []
    for aar in sorted(os.listdir(aar_root)) if os.path.isdir(aar_root) else []:
        if not aar.endswith(".aar"):
            continue
        name = aar[:-len(".aar")]
        aar_dir = os.path.join(aar_root, name)
        shutil.rmtree(aar_dir, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aar_root, aar)) as archive:
            archive.extractall(aar_dir)
        unpack_classes(aar_dir, classes_dir)
        package = library_package(aar_dir)
        if package not in packages and package != APP_PACKAGE:
            packages.append(package)
        res = os.path.join(aar_dir, "res")
        if os.path.isdir(res) and any(os.scandir(res)):
            copy_res(res, os.path.join(res_root, name))
            res_dirs.append(os.path.join(res_root, name))

    manifest = os.path.join(basedir, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(target, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", manifest, "-I", framework, "-J", r_dir, "-F", apk,
               "-S", os.path.join(basedir, "src", "main", "res")]
    for res in res_dirs:
        command += ["-S", res]
    if packages:
        command += ["--extra-packages", ":".join(packages)]
    subprocess.run(command, check=True)

    config_dir = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w", encoding="utf-8") as config:
        config.write("android_merged_manifest=%s\n" % manifest)
        config.write("android_resource_apk=%s\n" % apk)
        config.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
