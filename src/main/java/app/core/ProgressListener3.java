/*
 * Callbacks that report, for each download id and block id, when a block starts, advances, changes
 * state and completes.
 */
package app.core;

public interface ProgressListener3 {
	
	/**
	 * 开始
	 */
	void onBlockStart(int downloadId, int blockId);
	
	/**
	 * 更新进度
	 */
	void onBlockProgress(int downloadId, int blockId, float currentPosition, boolean forceUpdate);
	
	/**
	 * 更新状态
	 */
	void onBlockUpdate(int downloadId, int blockId, float currentPosition, boolean forceUpdate);
	
	/**
	 * 完成
	 */
	void onBlockComplete(int downloadId, int blockId);

}
