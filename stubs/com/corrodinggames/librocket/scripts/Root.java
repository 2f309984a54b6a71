// 游戏 game-lib.jar 中 Root 类的替身，不是游戏本身。
package com.corrodinggames.librocket.scripts;

public class Root {
}
