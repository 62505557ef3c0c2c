package app.tips;

import java.util.List;

/**
 * 用于返回数据内容的回调
 * 
 */
public interface ResultCallback {
		
	/**
	 * @param result 1 表示成功, 0 表示失败
	 * @param messages 返回的数据列表
	 */
	void onResult(final int result , List messages);
}
