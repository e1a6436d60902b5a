/*
 * Groups a set of feedback views with four option counters for one response. The counters are
 * primitive longs and read 0 until set. The Set keeps entries that are unequal under FeedbackDTO's
 * equals. Since FeedbackDTO shows no equals override, distinct instances are all kept.
 */
package com.melridor.domain.model.response;

import java.util.Set;

public class FeedbackResponse {
    private Set<FeedbackDTO> feedbacks;
    private long opt1;
    private long opt2;
    private long opt3;
    private long opt4;

    public Set<FeedbackDTO> getFeedbacks() {
        return feedbacks;
    }

    public void setFeedbacks(Set<FeedbackDTO> feedbacks) {
        this.feedbacks = feedbacks;
    }

    public long getOpt1() {
        return opt1;
    }

    public void setOpt1(long opt1) {
        this.opt1 = opt1;
    }

    public long getOpt2() {
        return opt2;
    }

    public void setOpt2(long opt2) {
        this.opt2 = opt2;
    }

    public long getOpt3() {
        return opt3;
    }

    public void setOpt3(long opt3) {
        this.opt3 = opt3;
    }

    public long getOpt4() {
        return opt4;
    }

    public void setOpt4(long opt4) {
        this.opt4 = opt4;
    }
}
