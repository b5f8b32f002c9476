/*
 * Callback fired when addiction play time runs out, with the tip text to show to the player.
 */
package com.lanvelor.common.realname;

/**
 * 防沉迷监听：游戏时间到
 */
public interface IPlayChenMiListener {
	void onTimeUp(String tip);
}
