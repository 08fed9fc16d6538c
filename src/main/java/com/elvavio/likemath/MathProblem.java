/*
 * Generates one equation per level as shared static state: two operands, an operator (1 for
 * addition, 0 for subtraction), a shown result in operands[2], and answerCorrect saying whether
 * that result is true. Higher levels widen the operand ranges, and about half the time the shown
 * result is shifted by 1 or 2 to make a false equation.
 */
package com.elvavio.likemath;

import java.util.Random;

public final class MathProblem {

    public static int operator = 0;
    public static int[] operands = new int[3];
    public static Random random = new Random();
    public static boolean answerCorrect = true;

    public static void generate(int level) {
        if (random.nextFloat() > 0.5) {
            operator = 0;
        } else {
            operator = 1;
        }
        // Ranges: below 20 both operands are 1-9; from 20 to 49 the first is 1-50 and the second
        // 1-9; from 50 to 99 both are 1-50; from 100 to 199 the first is 1-100 and the second
        // 1-50; from 200 up both are 1-100.
        if (level < 20) {
            operands[0] = random.nextInt(9) + 1;
            operands[1] = random.nextInt(9) + 1;
        } else if (level >= 20 && level < 50) {
            operands[0] = random.nextInt(50) + 1;
            operands[1] = random.nextInt(9) + 1;
        } else if (level >= 50 && level < 100) {
            operands[0] = random.nextInt(50) + 1;
            operands[1] = random.nextInt(50) + 1;
        } else if (level >= 100 && level < 200) {
            operands[0] = random.nextInt(100) + 1;
            operands[1] = random.nextInt(50) + 1;
        } else if (level >= 200) {
            operands[0] = random.nextInt(100) + 1;
            operands[1] = random.nextInt(100) + 1;
        }

        // Subtraction puts the larger operand first, so the true result is never negative; e.g. 3
        // and 8 become 8 - 3 = 5.
        if (operator == 0 && operands[1] > operands[0]) {
            int t = operands[1];
            operands[1] = operands[0];
            operands[0] = t;
        }
        if (operator == 1) {
            operands[2] = operands[0] + operands[1];
        } else {
            operands[2] = operands[0] - operands[1];
        }
        int result = operands[2];
        if (random.nextFloat() > 0.5) {
            int delta = random.nextInt(2) + 1;
            if (random.nextFloat() > 0.5) {
                operands[2] += delta;
            } else {
                operands[2] -= delta;
                // Clamped at 1: a true result of 1 lowered by 2 shows 1 and stays correct, while 0
                // lowered by 1 shows 1 and becomes wrong.
                if (operands[2] <= 0)
                    operands[2] = 1;
            }
        }
        if (result != operands[2])
            answerCorrect = false;
        else
            answerCorrect = true;
    }
}
