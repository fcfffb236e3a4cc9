package com.welnetia.base;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ScoreEntry {

	// User's score
	private float score;
	// User's username
	private String username;

	// Constructor
	public ScoreEntry() {

	}

	// Constructor
	public ScoreEntry(String user, float s) {
		this.username = user;
		// Scores are kept to one decimal place: 12.34 gives Math.round(123.4) = 123, then 12.3.
		this.score = Math.round((s * 10)) / 10.0f;
	}

	// Setter
	public void setUsername(String user) {
		username = user;
	}
	public void setScore(float sc) {
		score = Math.round((sc * 10)) / 10.0f;
	}

	// Getter
	public String getUsername() {
		return username;
	}
	public float getScore() {
		return score;
	}

	// String representation of the score entry
	@Override
	public String toString() {
		// Rounding an already rounded score leaves it unchanged. The score is shown with an "s"
		// suffix, e.g. "Score: 12.3s".
		return "UserName:" + username + ", Score: "+ String.valueOf((Math.round((score * 10)) / 10.0f) + "s");
	}

	// Method to convert String to InputStream Class
	public InputStream String2InputStream(String text) {
		// getBytes() with no argument encodes with the platform default charset.
		return new ByteArrayInputStream(text.getBytes());
	}

}
