import javax.media.j3d.Group;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;

/**
 * Two IceCreamCones made with the same arguments, back to back along +Y and -Y.
 */
class BiCone extends Group {
    private IceCreamCone c1;
    private IceCreamCone c2;
    
    public BiCone(float height, float width, Color3f color, Color3f light, Color3f ambient, Color3f specular, float shininess) {
        super();
        c1 = new IceCreamCone(height, width, color, light, ambient, specular, shininess);
        this.addChild(c1);
        
        c2 = new IceCreamCone(height, width, color, light, ambient, specular, shininess);
        Transform3D transRot2 = new Transform3D();
        // c2 is turned half a turn about X, so it points along -Y.
        transRot2.rotX(Math.PI);
        TransformGroup tgRot2 = new TransformGroup(transRot2);
        tgRot2.addChild(c2);
        this.addChild(tgRot2);
    }
}
