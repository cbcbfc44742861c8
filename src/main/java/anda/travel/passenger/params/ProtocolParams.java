/*
 * Holds no fields; create() just returns a new, empty parameter object.
 */
package anda.travel.passenger.params;

/**
 * 请求应用配置（协议地址等）的参数。
 */
public class ProtocolParams {

    public static ProtocolParams create() {
        return new ProtocolParams();
    }
}
