// 游戏 game-lib.jar 中日志类 l 的替身，不是游戏本身。
package com.corrodinggames.rts.gameFramework;

public class l {
    public static void e(String message) {
        System.out.println(message);
    }
}
