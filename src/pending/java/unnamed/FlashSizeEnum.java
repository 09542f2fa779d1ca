package unnamed;

// SKELETON
public enum FlashSizeEnum {
    FLASH_2M, FLASH_4M;
}
