/*
 * Loads the app's symbol table into a map from type and name to Java type and value, then visits
 * the AAR folders in argument order. For each folder with a non-empty R.txt and a manifest, it
 * rebuilds the library's symbols with the app's values. It groups the fields into one nested class
 * per resource type and writes R.java under the package's folder. Library symbols missing from the
 * app's table are dropped and counted.
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Writes the R class of each AAR's package (its manifest's package=) from the AAR's R.txt symbols
 * with the values that aapt gave the app (R.txt of --output-text-symbols), as the Android build does.
 * Usage: java LibraryR.java APP_R_TXT OUT_DIR AAR_DIR...
 */
public class LibraryR {
    public static void main(String[] args) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            String[] p = line.split(" ", 4);
            // A line such as int id closeBtn 0x7f0a0001 gives key id closeBtn and value int
            // 0x7f0a0001, and a styleable array keeps its whole { ... } list as the value; lines
            // with fewer than four parts are ignored.
            if (p.length == 4) values.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        Path outDir = Paths.get(args[1]);
        Pattern pkgRe = Pattern.compile("package=\"([^\"]+)\"");
        Set<String> done = new HashSet<>();
        int skipped = 0;
        for (int i = 2; i < args.length; i++) {
            Path dir = Paths.get(args[i]);
            Path rtxt = dir.resolve("R.txt"), manifest = dir.resolve("AndroidManifest.xml");
            if (!Files.isRegularFile(rtxt) || !Files.isRegularFile(manifest) || Files.size(rtxt) == 0) continue;
            Matcher m = pkgRe.matcher(Files.readString(manifest));
            // Only the first package= match in the manifest counts, and a package already seen is
            // skipped, so the first AAR folder naming it wins.
            if (!m.find() || !done.add(m.group(1))) continue;
            String pkg = m.group(1);
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(rtxt)) {
                String[] p = line.split(" ", 4);
                if (p.length < 3) continue;
                String v = values.get(p[1] + " " + p[2]);
                if (v == null) { skipped++; continue; }
                String[] tv = v.split(" ", 2);
                // The field's Java type comes from the app's line, not the library's.
                types.computeIfAbsent(p[1], k -> new StringBuilder())
                     .append("    public static final ").append(tv[0]).append(' ').append(p[2]).append(" = ")
                     .append(tv[1]).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            types.forEach((t, body) -> src.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
            src.append("}\n");
            Path file = outDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            if (Files.exists(file)) continue; // the app's own packages keep aapt's R
            Files.createDirectories(file.getParent());
            Files.writeString(file, src);
        }
        // The package count also includes packages whose R.java already existed and was left
        // alone.
        System.out.println("LibraryR: " + done.size() + " packages, " + skipped + " symbols not in the app's R");
    }
}
