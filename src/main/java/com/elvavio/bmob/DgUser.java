/*
 * Bmob row for one player: the device identifier stored as iemi, a display name, and the best
 * score in score1, which the leaderboard query sorts and filters on.
 */
package com.elvavio.bmob;

import cn.bmob.v3.BmobObject;

public class DgUser extends BmobObject {

	private static final long serialVersionUID = -8935221130083652569L;
	
	private String iemi = "";
	private String name = "";
	private Integer score1 = 0;

	public DgUser() {
		super();
	}

	public String getIemi() {
		return iemi;
	}
	public void setIemi(String iemi) {
		this.iemi = iemi;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getScore1() {
		return score1;
	}
	public void setScore1(Integer score1) {
		this.score1 = score1;
	}

}
