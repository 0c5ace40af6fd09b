package ph.talnoza.common.core.random;

import java.util.Random;

public class RandomUtil {
    private static Random seed;

    public RandomUtil() {
        this.seed = new Random();
    }

    public int getRandomNumber(int n1, int n2) {
        final int Min = n1;
        final int Max = n2;

        if(Min >= Max) {
            throw new IllegalArgumentException("Max must be greater than min");
        }
        // The range is inclusive at both ends. For example, (0, 25) gives one of 26 values from 0
        // to 25. Equal bounds throw.
        return seed.nextInt((Max - Min) + 1) + Min;
    }
    
    public char getRandomSmallLetter() {
        // 97 is 'a', so 0..25 maps to 'a'..'z'.
        return (char) (getRandomNumber(00, 25) + 97);
    }
    
    public char getRandomBigLetter() {
        // 65 is 'A', so 0..25 maps to 'A'..'Z'.
        return (char) (getRandomNumber(00, 25) + 65);
    }
    
    public char getRandomLetter() {
        // 0 or 1, so lower and upper case are equally likely.
        int v1 = getRandomNumber(00, 01);
        return (v1 == 0 ? getRandomSmallLetter() : getRandomBigLetter());
    }
    
    /**
     * Length zero returns an empty string.
     */
    public String getRandomString(int n1) {
        final int MaxNumber = n1;
        StringBuffer letters = new StringBuffer(MaxNumber);

        for (int i = 0; i < MaxNumber; i++) {
            letters.append(getRandomLetter());
        }
        return letters.toString();
    }
}
