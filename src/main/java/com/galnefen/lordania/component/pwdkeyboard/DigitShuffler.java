/*
 * Builds a random order of the ten digits with SecureRandom and writes it, one digit per key, onto
 * the given TextViews.
 */
package com.galnefen.lordania.component.pwdkeyboard;

import android.widget.TextView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 数字键盘洗牌
 *
 */
public class DigitShuffler {
	private List<Integer> shuffle() {
		Random rand = new SecureRandom();
		List<Integer> currentNums = Arrays.asList(1,2,3,4,5,6,7,8,9,0);
		List<Integer> shuffledNums = new ArrayList<Integer>();
		LinkedList<Integer> source = new LinkedList(currentNums);
		for(int i=0;i<currentNums.size();i++){
			// The bound shrinks 10, 9, ..., 1 as picks are removed; e.g. index 3 first takes 4,
			// leaving [1,2,3,5,6,7,8,9,0].
			int index = rand.nextInt(currentNums.size()-i);
			int curr = source.get(index);
			shuffledNums.add(curr);
			source.remove(index);
		}
		return shuffledNums;
	}
	
	public void assignDigits(List<TextView> digitKeyList) {
		List<Integer> digits = shuffle();
		// Keys beyond the tenth would overrun the ten digits.
		for(int i=0;i<digitKeyList.size();i++){
			TextView digitKey = digitKeyList.get(i);
			digitKey.setText(digits.get(i).toString());
		}
	}
}
