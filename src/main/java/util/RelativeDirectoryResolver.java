package util;

import java.io.File;
import java.nio.file.Path;

public class RelativeDirectoryResolver {
    private RelativeDirectoryResolver(){}

    /**
     * The path of target relative to the directory baseDir, with ".." steps and '/' separators, so
     * that new File(baseDir, result) denotes target. Without a common root (another drive) the
     * absolute path of target is returned.
     */
    public static String getRelativePath(File baseDir, File target) {
        // Absolute and normalised, so "." and ".." steps do not throw off relativize.
        Path b = baseDir.toPath().toAbsolutePath().normalize();
        Path t = target.toPath().toAbsolutePath().normalize();
        // relativize cannot bridge two roots.
        if (!b.getRoot().equals(t.getRoot()))
            return t.toString();
        // '/' separators make the result the same on every platform. With base /a/b and target
        // /a/c/d.svg it gives "../c/d.svg".
        return b.relativize(t).toString().replace(File.separatorChar, '/');
    }
}
