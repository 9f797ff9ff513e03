/*
 * Collects named parameters for an HTTP post and sends them on a new thread. The thread hands the
 * service name, both parameter lists, the base URL, the path and the listener to HttpHelper.post.
 * run reads the vectors directly, so parameters are added before send, and names and values stay
 * paired by insertion order.
 */
package hello;

import java.util.Vector;

public final class RankingRequest implements Runnable {
    public String serviceName;
    private Listener listener;
    public String baseUrl;
    public String path;
    public Vector paramNames;
    public Vector paramValues;

    public RankingRequest(String service, String url, String urlPath) {
        this.serviceName = service;
        this.paramNames = new Vector();
        this.paramValues = new Vector();
        this.baseUrl = url;
        this.path = urlPath;
    }

    public final void addParam(String name, String value) {
        this.paramNames.addElement(name);
        this.paramValues.addElement(value);
    }

    public final void send(Listener listener) {
        this.listener = listener;
        new Thread(this).start();
    }

    public final void run() {
        try {
            HttpHelper.post(this.serviceName, this.paramNames, this.paramValues, this.baseUrl, this.path, this.listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
