package cn.selmezo.android.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页内的界面路由栈, 后进先出
 */
public class TabStack {
	private List<String> ids = new ArrayList<String>();

	public void push(String id) {
		ids.add(id);
	}

	public String pop() {
		return ids.isEmpty() ? null : ids.remove(ids.size() - 1);
	}

	public int size() {
		return ids.size();
	}

	public boolean isEmpty() {
		return ids.isEmpty();
	}

	/** 栈中位于最上面的 label 之上的界面数 */
	public int getTheSumToPop(String label) {
		int index = ids.lastIndexOf(label);
		return index < 0 ? 0 : ids.size() - 1 - index;
	}

	/** 弹出 label 之上的界面, 使 label 位于栈顶 */
	public void popSome(String label) {
		for (int i = getTheSumToPop(label); i > 0; i--) {
			pop();
		}
	}

	@Override
	public String toString() {
		return ids.toString();
	}
}
