"""Resource step (aapt): placeholder until the resources land."""
def build(root, aar, src):
    pass
