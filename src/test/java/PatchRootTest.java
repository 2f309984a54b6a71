/*
 * Compiles the stubs sources into a temp directory and runs PatchRoot.main on them. It then loads
 * Root from the patched output and calls initChineseIME and setIMEEnabled(true) by reflection
 * while capturing System.out.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.junit.Test;

/**
 * 整个流程：补丁替身 Root，再调用新增的两个方法。
 */
public class PatchRootTest {
    @Test
    public void patchedRootRunsAgainstIMESupport() throws Exception {
        Path dir = Files.createTempDirectory("patch");
        String stubs = dir.resolve("stubs").toString();
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", stubs,
            "stubs/com/corrodinggames/librocket/scripts/Root.java",
            "stubs/com/corrodinggames/rts/gameFramework/l.java");
        Path patched = dir.resolve("out/patched");
        PatchRoot.main(new String[] {stubs, patched.toString()});

        // The URLs are searched in order, so the patched Root is found before the one in the stubs
        // directory, which still provides l.
        URL[] urls = {patched.toUri().toURL(), new File(stubs).toURI().toURL()};
        Class<?> root = new URLClassLoader(urls).loadClass("com.corrodinggames.librocket.scripts.Root");
        Object instance = root.getConstructor().newInstance();
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(log, true));
        try {
            root.getMethod("initChineseIME").invoke(instance);
            root.getMethod("setIMEEnabled", boolean.class).invoke(instance, true);
        } finally {
            System.setOut(out);
        }
        // The captured output must report that initChineseIME failed, and it doubles as the
        // assertion message.
        assertTrue(log.toString(), log.toString().contains("initChineseIME: failed"));
    }
}
