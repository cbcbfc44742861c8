package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 版本升级信息。
 */
public class UpgradeEntity implements Serializable {
}
