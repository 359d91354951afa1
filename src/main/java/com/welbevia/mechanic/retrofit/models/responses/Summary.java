/*
 * Holds a health summary with the overall score and the most critical issue as strings, plus a
 * flag for immediate attention.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.SerializedName;

public class Summary {
    @SerializedName("overall_health_score")
    private String overallHealthScore;

    @SerializedName("most_critical_issue")
    private String mostCriticalIssue;

    /**
     * This is a boxed Boolean, so an absent key gives null rather than false, and unboxing it
     * without a check throws.
     */
    @SerializedName("immediate_attention_required")
    private Boolean isAttentionRequired;

    public String getOverallHealthScore() {
        return overallHealthScore;
    }

    public String getMostCriticalIssue() {
        return mostCriticalIssue;
    }

    public Boolean getAttentionRequired() {
        return isAttentionRequired;
    }
}
