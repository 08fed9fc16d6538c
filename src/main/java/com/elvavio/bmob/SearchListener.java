/*
 * Callback told when a Bmob search chain finishes; every shown caller passes state 0.
 */
package com.elvavio.bmob;

public interface SearchListener {
	void searchEnd(int state);
}
