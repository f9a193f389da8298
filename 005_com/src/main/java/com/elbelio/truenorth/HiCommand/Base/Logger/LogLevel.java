/*
 * Declares one lookup from a trace type string to an integer log level.
 */
package com.elbelio.truenorth.HiCommand.Base.Logger;

/**
 * ログレベル取得インタフェース
 */
public interface LogLevel {
	public int getLevel(String trcType);
}
