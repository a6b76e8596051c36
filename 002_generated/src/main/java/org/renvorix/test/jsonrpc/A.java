/*
 * Mutable JSON bean that EchoService receives and echoes back; toString lists all three
 * properties, for example A{ind=1, strNum=one, incremt=11}.
 */
package org.renvorix.test.jsonrpc;

/**
 * A JSON bean of three properties.
 */
public class A {
	private int ind;
	private String strNum;
	private Long incremt;

	public int getInd() {
		return ind;
	}

	public void setInd(int anInd) {
		ind = anInd;
	}

	public String getStrNum() {
		return strNum;
	}

	public void setStrNum(String aStrNum) {
		strNum = aStrNum;
	}

	public Long getIncremt() {
		return incremt;
	}

	public void setIncremt(Long anIncremt) {
		incremt = anIncremt;
	}

	@Override
	public String toString() {
		return "A{ind=" + ind + ", strNum=" + strNum + ", incremt=" + incremt + "}";
	}
}
