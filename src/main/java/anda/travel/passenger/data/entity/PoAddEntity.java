package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 拼车地址。
 */
public class PoAddEntity implements Serializable {
}
