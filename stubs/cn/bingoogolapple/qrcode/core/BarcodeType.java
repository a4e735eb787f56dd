// Stands in for BGAQRCode's BarcodeType (cn.bingoogolapple.qrcode.core), which no registry here serves.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL
}
