/*
 * Loads the Root class from a jar with Javassist, compiles two public methods into it from source
 * strings and writes the changed class file under an output directory. One added method
 * initialises IMESupport, logs success or failure and catches any Throwable; the other passes a
 * flag to IMESupport. Optional arguments are the jar path, then the output directory.
 */
import java.io.File;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;
import javassist.CtNewMethod;

/**
 * 补丁 Root.class，添加 initChineseIME 和 setIMEEnabled 方法。
 */
public class PatchRoot {
    public static void main(String[] args) throws Exception {
        String jarPath = args.length > 0 ? args[0] : "game-lib.jar";
        String outputPath = args.length > 1 ? args[1] : "dev/patched";
        
        ClassPool pool = ClassPool.getDefault();
        // Must run before pool.get, so the jar's classes can be found.
        pool.insertClassPath(jarPath);
        
        CtClass ctRoot = pool.get("com.corrodinggames.librocket.scripts.Root");
        
        // 添加 initChineseIME 方法
        String initMethod = 
            "public void initChineseIME() {" +
            "  try {" +
            "    boolean ok = cn.cqfish.ime.IMESupport.init();" +
            "    com.corrodinggames.rts.gameFramework.l.e(\"initChineseIME: \" + (ok ? \"success\" : \"failed\"));" +
            "  } catch (Throwable t) {" +
            "    com.corrodinggames.rts.gameFramework.l.e(\"initChineseIME error: \" + t);" +
            "    t.printStackTrace();" +
            "  }" +
            "}";
        
        // Compiles against the pool, so IMESupport and the logging class must be resolvable here
        // or compilation fails.
        CtMethod ctInitMethod = CtNewMethod.make(initMethod, ctRoot);
        ctRoot.addMethod(ctInitMethod);
        
        // 添加 setIMEEnabled 方法
        String setMethod = 
            "public void setIMEEnabled(boolean enabled) {" +
            "  cn.cqfish.ime.IMESupport.setEnabled(enabled);" +
            "}";
        
        CtMethod ctSetMethod = CtNewMethod.make(setMethod, ctRoot);
        ctRoot.addMethod(ctSetMethod);
        
        // 写入文件
        File outFile = new File(outputPath, ".");
        // Appending "." makes getParent return outputPath itself, e.g. "dev/patched/." gives
        // "dev/patched", which mkdirs creates.
        outFile.getParentFile().mkdirs();
        // Writes to the parent plus package path, e.g. "dev/patched" gives
        // dev/patched/com/corrodinggames/librocket/scripts/Root.class.
        ctRoot.writeFile(outFile.getParent());
        
        System.out.println("Patched Root.class written to: " + outputPath);
        System.out.println("Methods added:");
        System.out.println("  - public void initChineseIME()");
        System.out.println("  - public void setIMEEnabled(boolean enabled)");
    }
}
