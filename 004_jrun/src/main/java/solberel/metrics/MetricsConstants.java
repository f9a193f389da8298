package solberel.metrics;

/** Kinds of metric: a level goes up and down, a total only adds up. */
public interface MetricsConstants {
    /**
     * Stored for each metric when Metrics.createMetric makes it.
     */
    int LEVEL = 0;
    int TOTAL = 1;
}
