package cn.selmezo.android.modules.project.entity;

import java.io.Serializable;

/**
 * Plain holder for eight strings. No serialVersionUID is declared, so Java computes one from the
 * class shape; adding or removing a field makes earlier serialized data unreadable.
 */
public class BaseStringBean implements Serializable {

    private String alpha;
    private String beta;
    private String gamma;

    private String delta;

    private String epsilon;

    private String zeta;

    private String eta;

    private String theta;

    public String getTheta() {
        return theta;
    }

    public void setTheta(String theta) {
        this.theta = theta;
    }

    public String getEpsilon() {
        return epsilon;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public String getGamma() {
        return gamma;
    }

    public void setZeta(String zeta) {
        this.zeta = zeta;
    }

    public String getDelta() {
        return delta;
    }

    public void setEpsilon(String epsilon) {
        this.epsilon = epsilon;
    }

    public String getAlpha() {
        return alpha;
    }

    public void setBeta(String beta) {
        this.beta = beta;
    }

    public void setGamma(String gamma) {
        this.gamma = gamma;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

}
