package com.dormemex.cartooncomic.stripmaker.utils;

/**
 * Scores a device from 1 to 10, weighting CPU 60% and RAM 40%. Example: 2.0 and 7.0 both normalize
 * to 0.5, giving 1 + 0.5 * 9 = 5.5, which rounds to 6.
 */
public class PerformanceEvaluator {

    // Constants for reference values
    private static final double REF_CPU_MIN = 1.0;  // CPU clock speed range
    private static final double REF_CPU_MAX = 3.0;
    private static final double REF_RAM_MIN = 2.0;  // RAM size range
    private static final double REF_RAM_MAX = 12.0;

    // Weights for CPU and RAM (they should sum to 1)
    private static final double WEIGHT_CPU = 0.6; // CPU weight
    private static final double WEIGHT_RAM = 0.4; // RAM weight

    // Method to calculate the performance score
    public static int calculatePerformanceScore(double cpuClockSpeed, double ramSizeGB) {
        // Normalize CPU and RAM values based on predefined reference ranges
        double normalizedCPU = normalize(cpuClockSpeed, REF_CPU_MIN, REF_CPU_MAX);
        double normalizedRAM = normalize(ramSizeGB, REF_RAM_MIN, REF_RAM_MAX);

        // Calculate the overall score (weighted average)
        double rawScore = (WEIGHT_CPU * normalizedCPU) + (WEIGHT_RAM * normalizedRAM);

        // Map the raw score to a range of 1 to 10
        return (int) Math.round(mapToRange(rawScore, 0, 1, 1, 10));
    }

    // Helper function to normalize a value between 0 and 1
    private static double normalize(double value, double min, double max) {
        // Values are not clamped, so inputs outside the reference ranges push the score below 1 or
        // above 10; a CPU value of 4.0 gives 1.5 here.
        return (value - min) / (max - min);
    }

    // Helper function to map a value from one range to another
    private static double mapToRange(double value, double fromMin, double fromMax, double toMin, double toMax) {
        return toMin + (value - fromMin) * (toMax - toMin) / (fromMax - fromMin);
    }
}
