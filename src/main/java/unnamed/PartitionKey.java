package unnamed;

import java.util.Objects;

/** A block address (hex) together with the earbud role it belongs to; equal by both. */
public final class PartitionKey {
    public String address;
    public String role;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PartitionKey)) {
            return false;
        }
        PartitionKey key = (PartitionKey) other;
        return Objects.equals(address, key.address) && Objects.equals(role, key.role);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, role);
    }
}
