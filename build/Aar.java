/*
 * Turns the AARs that a Maven build lists into inputs for compiling and for Robolectric tests.
 * main reads the list and unpacks each AAR: jars go to the class folder through unjar, res files
 * go to a per-AAR folder after fix rewrites them, and the manifest's package name is collected. It
 * then runs aapt once over all resource folders to get R.java and resources.ap_. Next it writes a
 * subclass R for each collected package on top of the app's R. Last, it writes the Robolectric
 * properties file. aapt must succeed before any R or properties file is written.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Does the Android build's resource step for Maven: unpacks each AAR that the build names (classes.jar and libs/*.jar
 * into the class output folder, res/ beside it), links the app's and the libraries' resources with aapt into one
 * resource package and R.java, gives each library package (and com.inpeace.cgsede.saopaulo) an R that extends the
 * app's, and writes the file by which Robolectric finds the linked resources.
 * Arguments: aar-list-file classes-dir work-dir generated-sources-dir test-classes-dir
 */
public class Aar {
    /**
     * Package whose R.java aapt generates and whose R every other collected package extends.
     */
    static final String APP = "br.com.ixnorio.igreja";

    /**
     * Arguments by index: 0 is the list file, 1 the classes folder, 2 the work folder, 3 the
     * generated-sources folder and 4 the test-classes folder.
     */
    public static void main(String[] a) throws Exception {
        Path classes = Paths.get(a[1]), work = Paths.get(a[2]), gen = Paths.get(a[3]), testClasses = Paths.get(a[4]);
        // TreeSet keeps names sorted and drops duplicates, so two AARs declaring one package
        // produce one R file.
        Set<String> packages = new TreeSet<>(List.of("com.inpeace.cgsede.saopaulo"));
        // The app's own -S folder comes first; the library -S folders are added after it.
        // --auto-add-overlay lets those later folders add resources the app lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", "src/main/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", "src/main/res"));
        // The list is split on the platform path separator, so it may hold jars too; only names
        // ending in .aar are unpacked.
        for (String aar : new String(Files.readAllBytes(Paths.get(a[0]))).trim().split(File.pathSeparator)) {
            if (!aar.endsWith(".aar")) continue;
            // Folder named after the AAR file minus ".aar", for example core-1.0.aar goes to
            // work/core-1.0.
            Path dir = work.resolve(Paths.get(aar).getFileName().toString().replace(".aar", ""));
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // && binds tighter than ||, so this matches classes.jar or any .jar under
                    // libs/.
                    if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") && !e.isDirectory()) {
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        // XML resources pass through fix before being written; other files are
                        // copied byte for byte.
                        Files.write(out, fix(n, zip.getInputStream(e).readAllBytes()));
                    } else if (n.equals("AndroidManifest.xml")) {
                        // Only the first package attribute found in the manifest text is taken.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes()));
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
            // An AAR without a res folder adds no -S argument.
            if (Files.isDirectory(dir.resolve("res"))) cmd.addAll(List.of("-S", dir.resolve("res").toString()));
        }
        Files.createDirectories(gen);
        // -J receives R.java, -F the packed resources, and R.txt goes to the work folder.
        cmd.addAll(List.of("-J", gen.toString(), "-F", work.resolve("resources.ap_").toString(), "--output-text-symbols", work.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero aapt exit stops the run before any R or properties file is touched.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path appR = gen.resolve(APP.replace('.', '/')).resolve("R.java");
        // Dropping final from the nested classes lets the library R classes extend them; the
        // rewritten file replaces the generated one.
        String r = new String(Files.readAllBytes(appR)).replace("public static final class ", "public static class ");
        Files.write(appR, r.getBytes());
        Matcher inner = Pattern.compile("public static class (\\w+)").matcher(r);
        StringBuilder body = new StringBuilder();
        // For each nested class, for example "string", emits "public static class string extends
        // APP.R.string {}", so a library's R.string.x resolves to the app's inherited static
        // field.
        while (inner.find()) body.append("  public static class ").append(inner.group(1)).append(" extends ")
                .append(APP).append(".R.").append(inner.group(1)).append(" {}\n");
        // The app's own package is removed so its generated R.java is not overwritten by a
        // subclass of itself.
        packages.remove(APP);
        for (String pkg : packages) {
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.write(f, ("package " + pkg + ";\n\npublic final class R {\n" + body + "}\n").getBytes());
        }
        // The file sits under com/android/tools in the test classes, pointing at the linked
        // resources, the app manifest and the app package.
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.write(cfg, ("android_resource_apk=" + work.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath() + "\n"
                + "android_custom_package=" + APP + "\n").getBytes());
    }

    /** aapt v1 reads neither `<id name=...>` nor format or enum bodies on android: attributes inside a declare-styleable. */
    static byte[] fix(String name, byte[] data) {
        // Files that are not XML, such as images, are returned unchanged.
        if (!name.endsWith(".xml")) return data;
        String s = new String(data);
        // Turns <id name="x"/> into <item type="id" name="x"/>.
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Self-closing attr tags with an android: name lose every other attribute, for example
        // format="color".
        s = s.replaceAll("<attr\\s[^>]*?name=\"(android:[^\"]+)\"[^>]*?/>", "<attr name=\"$1\"/>");
        // Non-self-closing attr tags with an android: name are collapsed with their body up to the
        // first </attr>. The lookbehind keeps self-closing tags out, and (?s) lets the body span
        // lines. These rewrites apply anywhere in the file.
        s = s.replaceAll("(?s)<attr\\s[^>]*?name=\"(android:[^\"]+)\"[^>]*?(?<!/)>.*?</attr>", "<attr name=\"$1\"/>");
        // For paths containing "layout", every @id/ reference becomes @+id/, so an id used before
        // the view that defines it still gets created.
        if (name.contains("layout")) s = s.replaceAll("=\"@id/", "=\"@+id/");
        return s.getBytes();
    }

    static void unjar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // Directories are skipped, and so is META-INF, except .kotlin_module files, which are
            // kept for Kotlin's module metadata.
            if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
            Path out = classes.resolve(e.getName());
            Files.createDirectories(out.getParent());
            // A later jar writing the same class path overwrites the earlier copy.
            Files.write(out, zin.readAllBytes());
        }
    }
}
