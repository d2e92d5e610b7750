import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Copies the sources that the build compiles into one folder that kotlinc and javac both read
 * (single-file Java program: `java tools/Sources.java SRC_ROOT OUT_DIR LIST`, run in generate-sources).
 * LIST is the pom's `streamla.sources` property: paths relative to SRC_ROOT, one a line (or comma-separated on the command line); a folder stands
 * for every .kt/.java file below it; a line starting with `!` leaves that file or folder out again.
 * Files that left the list are removed from OUT_DIR; unchanged files are not copied again.
 */
public class Sources {
  /**
   * Builds a sorted set of paths relative to SRC_ROOT by applying the list's include and `!`
   * tokens in order, then makes OUT_DIR match that set: it deletes every regular file that is not
   * in the set, then copies each wanted file whose size or modification time differs from its
   * copy.
   */
  public static void main(String[] args) throws IOException {
    Path src = Path.of(args[0]).toAbsolutePath(), out = Path.of(args[1]).toAbsolutePath();
    Set<Path> wanted = new TreeSet<>();
    // Tokens are split on any run of whitespace or commas, so no path may contain a space. Tokens
    // apply in order: a `!` token removes only what earlier tokens added, and a later include can
    // bring those files back.
    for (String raw : args[2].split("[\\s,]+")) {
      String line = raw.trim();
      if (line.isEmpty() || line.startsWith("#")) continue;
      boolean drop = line.startsWith("!");
      Path p = src.resolve(drop ? line.substring(1).trim() : line);
      // A path that does not exist stops the build. This holds for `!` tokens too, so a stale
      // exclusion fails instead of doing nothing.
      if (!Files.exists(p)) throw new IllegalArgumentException("streamla.sources: no such file " + p);
      List<Path> files;
      // Files.walk on a plain file yields just that file, so one-file tokens and folder tokens
      // share this path. Relativizing gives keys that can be compared with the OUT_DIR walk below.
      try (Stream<Path> s = Files.walk(p)) {
        files = s.filter(f -> f.toString().endsWith(".kt") || f.toString().endsWith(".java")).map(src::relativize).toList();
      }
      if (drop) files.forEach(wanted::remove); else wanted.addAll(files);
    }
    Files.createDirectories(out);
    try (Stream<Path> s = Files.walk(out)) {
      // Deleting before copying leaves OUT_DIR holding exactly the wanted set. Only regular files
      // go, so folders that become empty stay behind.
      for (Path f : s.filter(Files::isRegularFile).toList()) if (!wanted.contains(out.relativize(f))) Files.delete(f);
    }
    int copied = 0;
    for (Path rel : wanted) {
      Path from = src.resolve(rel), to = out.resolve(rel);
      // A copy is current when both its size and its modification time match the source.
      // COPY_ATTRIBUTES below carries the source's time over, so an unchanged file passes this
      // test on the next run.
      if (Files.exists(to) && Files.getLastModifiedTime(to).equals(Files.getLastModifiedTime(from))
          && Files.size(to) == Files.size(from)) continue;
      Files.createDirectories(to.getParent());
      Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
      copied++;
    }
    System.out.println("Sources: " + wanted.size() + " files in the build, " + copied + " copied to " + out);
  }
}
