/*
 * Plain JUnit checks of MathProblem's operand ranges and shown results, of the stored text form of
 * the best level, and of where NumberRenderer places digits. Fixed seeds make the random problems
 * the same on every run.
 */
package com.elvavio.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvavio.likemath.MathProblem;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the game rests on: problems, the stored best and the drawn numbers. */
public class RulesTest {
	@Test
	public void problemRangesGrowWithTheLevel() {
		MathProblem.random = new Random(1);
		// Each row is a level, the largest first operand and the largest second operand. For
		// example, level 20 allows first operands up to 50 and second ones up to 9, and 5000 draws
		// must reach both limits.
		int[][] levels = { { 1, 9, 9 }, { 19, 9, 9 }, { 20, 50, 9 }, { 50, 50, 50 }, { 100, 100, 50 }, { 200, 100, 100 } };
		for (int[] level : levels) {
			int maxFirst = 0, maxSecond = 0;
			for (int i = 0; i < 5000; i++) {
				MathProblem.generate(level[0]);
				int a = MathProblem.operands[0], b = MathProblem.operands[1];
				assertTrue(a >= 1 && b >= 1 && a <= level[1] && b <= level[2]);
				maxFirst = Math.max(maxFirst, a);
				maxSecond = Math.max(maxSecond, b);
			}
			assertEquals(level[1], maxFirst);
			assertEquals(level[2], maxSecond);
		}
	}

	@Test
	public void shownResultIsTrueOrMovedByOneOrTwoAndNeverNegative() {
		MathProblem.random = new Random(2);
		int right = 0;
		for (int i = 0; i < 5000; i++) {
			// Levels 1 to 300 in turn. Between 2000 and 3000 of the shown results must be true,
			// and each wrong one must be 1 or more and differ by one or two.
			MathProblem.generate(1 + i % 300);
			int a = MathProblem.operands[0], b = MathProblem.operands[1], shown = MathProblem.operands[2];
			int result = MathProblem.operator == 1 ? a + b : a - b;
			assertTrue(result >= 0);
			assertEquals(shown == result, MathProblem.answerCorrect);
			if (shown == result) {
				right++;
			} else {
				assertTrue(shown >= 1 && Math.abs(shown - result) <= 2);
			}
		}
		assertTrue(right > 2000 && right < 3000);
	}

	@Test
	public void bestLevelRoundTripsThroughItsStoredForm() {
		assertEquals("FFFABJGAC", Config.defaultBest);
		assertEquals(0, Config.decode(Config.defaultBest));
		for (int level : new int[] { 1, 9, 10, 123, 99999 }) {
			assertEquals(level, Config.decode(Config.encode(level)));
			assertTrue(Config.encode(level).matches("[A-J]+"));
		}
	}

	@Test
	public void numbersDrawRightwardsOrEndAtX() {
		TextureRegion[] digits = new TextureRegion[10];
		for (int i = 0; i < 10; i++) {
			digits[i] = new TextureRegion() {
				@Override
				public int getRegionWidth() {
					return 14;
				}
			};
		}
		NumberRenderer renderer = new NumberRenderer(digits);
		// Digits are 14 wide and drawn leftwards from x 100, so 123 puts 3 at 100, 2 at 86 and 1
		// at 72. With rightAligned set to 0 they run rightwards from 100.
		assertEquals("3@100 2@86 1@72", draw(renderer, 123, digits));
		assertEquals("0@100", draw(renderer, 0, digits));
		renderer.rightAligned = 0;
		assertEquals("1@100 2@114 3@128", draw(renderer, 123, digits));
	}

	static String draw(NumberRenderer renderer, int number, TextureRegion[] digits) {
		List<String> drawn = new ArrayList<String>();
		// A proxy Batch records each draw as the digit's index and the rounded x, taken from the
		// first two arguments.
		Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] { Batch.class },
				(proxy, method, args) -> {
					drawn.add(java.util.Arrays.asList(digits).indexOf(args[0]) + "@" + Math.round((Float) args[1]));
					return null;
				});
		renderer.drawNumber(batch, number, 100, 50);
		return String.join(" ", drawn);
	}
}
