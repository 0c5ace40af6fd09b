/*
 * Draws random integers in an inclusive range and builds random ASCII letters and letter strings
 * from them, all through one generator shared by every instance.
 */
package ph.talnoza.common.core.random;

import java.util.Random;

public class RandomUtil {
    /**
     * Static, so each new instance replaces the generator that all instances use.
     */
    private static Random random;

    public RandomUtil() {
        random = new Random();
    }

    /**
     * Both ends are inclusive: (0, 25) calls nextInt(26) and adds 0, giving 0 to 25; min equal to
     * max is rejected.
     */
    public int getRandomNumber(int min, int max) {
        if(min >= max) {
            throw new IllegalArgumentException("Max must be greater than min");
        }
        return random.nextInt((max - min) + 1) + min;
    }
    
    public char getRandomSmallLetter() {
        return (char) (getRandomNumber(0, 25) + 97);
    }
    
    public char getRandomBigLetter() {
        return (char) (getRandomNumber(0, 25) + 65);
    }
    
    public char getRandomLetter() {
        int v1 = getRandomNumber(0, 1);
        return (v1 == 0 ? getRandomSmallLetter() : getRandomBigLetter());
    }
    
    public String getRandomString(int length) {
        StringBuffer letters = new StringBuffer(length);

        for (int i = 0; i < length; i++) {
            letters.append(getRandomLetter());
        }
        return letters.toString();
    }
}
