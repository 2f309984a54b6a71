/*
 * Selects a Simplified Chinese input method through the AWT input framework and keeps the
 * resulting context in static state, so setEnabled only has an effect after init succeeds.
 */
package cn.cqfish.ime;

import java.awt.im.InputContext;
import java.util.Locale;

/**
 * 通过 JDK 输入法框架为游戏提供中文输入法支持。
 */
public class IMESupport {
    private static InputContext context;

    /**
     * 选择简体中文输入法，成功时保留该输入上下文。
     */
    public static boolean init() {
        InputContext candidate = InputContext.getInstance();
        // selectInputMethod returns false when no installed input method supports the locale.
        boolean selected = candidate.selectInputMethod(Locale.SIMPLIFIED_CHINESE);
        if (selected) {
            context = candidate;
        }
        return selected;
    }

    /**
     * 开启或关闭输入法组字；init() 未成功时不做任何事。
     */
    public static void setEnabled(boolean enabled) {
        if (context != null) {
            context.setCompositionEnabled(enabled);
        }
    }
}
