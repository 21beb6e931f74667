/*
 * Plain mutable holder for three values: a last-login string and two long counters, one of games
 * and one of the last question. They are filled through the full constructor or the setters and
 * read back through the getters, and nothing here checks them.
 */
package com.meltador.smileyday.Base;

public class SmileySharedPreferences {

	private String lastLogin;
	private long numGames;
	private long numLastQuestion;

	public SmileySharedPreferences() {
	}

	public SmileySharedPreferences(String lastLogin, long numGames, long numLastQuestion) {
		this.lastLogin = lastLogin;
		this.numGames = numGames;
		this.numLastQuestion = numLastQuestion;
	}

	public String getLastLogin() {
		return lastLogin;
	}

	public void setLastLogin(String lastLogin) {
		this.lastLogin = lastLogin;
	}

	public long getNumGames() {
		return numGames;
	}

	public void setNumGames(long numGames) {
		this.numGames = numGames;
	}

	public long getNumLastQuestion() {
		return numLastQuestion;
	}

	public void setNumLastQuestion(long numLastQuestion) {
		this.numLastQuestion = numLastQuestion;
	}

	@Override
	public String toString() {
		// A null lastLogin is printed as the text "null", because string concatenation does that
		// for null.
		return "SmileySharedPreferences [lastLogin=" + lastLogin + ", numGames=" + numGames
				+ ", numLastQuestion=" + numLastQuestion + "]";
	}

}
