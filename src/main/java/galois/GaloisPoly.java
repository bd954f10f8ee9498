/*
 * Polynomials whose coefficients are elements of a GaloisField, stored highest degree first. The
 * constructor removes leading zeros, so only the zero polynomial starts with 0, which isZero
 * relies on. addOrSubtract and multiplyByMonomial build their results through that constructor.
 * toString uses the field's logTable to write each coefficient as a power of a.
 */
package galois;

public final class GaloisPoly {

    public final GaloisField field;
    public final int[] coefficients;

    public GaloisPoly(GaloisField field, int[] coeffs) {
        if (coeffs.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coeffsLength = coeffs.length;
        // Leading zeros are dropped, so {0, 0, 5, 1} becomes {5, 1}, meaning 5x + 1, and an
        // all-zero array becomes {0}. Without leading zeros the caller's array is kept rather than
        // copied, so it must not be changed afterwards.
        if (coeffsLength > 1 && coeffs[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < coeffsLength && coeffs[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coeffsLength) {
                this.coefficients = new int[] { 0 };
            } else {
                this.coefficients = new int[coeffsLength - firstNonZero];
                System.arraycopy(coeffs,
                        firstNonZero,
                        this.coefficients,
                        0,
                        this.coefficients.length);
            }
        } else {
            this.coefficients = coeffs;
        }
    }

    public final int getCoefficient(int degree) {
        // Degree counts from the end, so degree 0 is the last element. A degree beyond the
        // polynomial's own throws ArrayIndexOutOfBoundsException.
        return coefficients[coefficients.length - 1 - degree];
    }

    public final boolean isZero() {
        return coefficients[0] == 0;
    }

    public final GaloisPoly addOrSubtract(GaloisPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // When one side is zero, the other operand itself is returned rather than a copy.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;

        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        // In a binary field, adding and subtracting are both XOR of aligned coefficients. For
        // example, {1, 2} with {3, 4, 5} gives lengthDiff 1 and {3, 4^1, 5^2} = {3, 5, 7}. Equal
        // operands cancel to zeros, which the constructor collapses to {0}.
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }

        return new GaloisPoly(field, sumDiff);
    }

    public final GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.zero;
        }
        int size = coefficients.length;
        // The extra degree slots stay 0 as the new low-order terms. So {5, 1} with degree 2 and
        // coefficient 1 becomes {5, 1, 0, 0}, that is 5x^3 + x^2.
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPoly(field, product);
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(8 * (coefficients.length-1));
        for (int degree = coefficients.length - 1; degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    // Coefficients are printed as powers of a through logTable; in FIELD_16, {3,
                    // 0, 1} prints "a^4x^2 + 1". A coefficient of 1 is left out except at degree
                    // 0, and zero terms are skipped.
                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
