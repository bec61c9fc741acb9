package com.selmedor.record;

/**
 * The result JSON of the speech SDK's "asr.partial" event, read with Gson: best_result is the
 * text of a partial or final result.
 */
public class RecordEntity {
    /**
     * Gson maps fields by name, so these must keep the JSON key names.
     */
    private String best_result;
    /**
     * "final_result" for a finished sentence; other values mark a partial result.
     */
    private String result_type;

    public String getBest_result() {
        return best_result;
    }

    public void setBest_result(String best_result) {
        this.best_result = best_result;
    }

    public String getResult_type() {
        return result_type;
    }

    public void setResult_type(String result_type) {
        this.result_type = result_type;
    }
}
